// Stand-in for a coroutine library's cancellable continuation: records how it was resumed.
package coroutines;

import java.util.concurrent.CancellationException;

public class CancellableContinuation {
    public volatile Object value;
    public volatile Throwable failure;
    public volatile CancellationException cancellation;

    public void cancel(CancellationException cause) {
        cancellation = cause;
    }

    public void resumeWithException(Throwable failure) {
        this.failure = failure;
    }

    public void resume(Object value) {
        this.value = value;
    }
}
