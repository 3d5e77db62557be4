// Stand-in for a listenable future, handed on to the JDK's CompletableFuture.
package Q1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class a_2 extends CompletableFuture<Object> {
    /** Runs the listener on the executor once this future completes, however it completes. */
    public void a(Runnable listener, Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
