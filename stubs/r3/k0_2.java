// Stand-in for a minified coroutine helper: a job that tells its handlers how it completed.
package r3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class k0_2 {
    private final List<Function1> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    /** Calls the handler with the cause (null when completed normally) once the job completes. */
    public void v(Function1 handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }

    /** Completes the job, normally when cause is null; later calls do nothing. */
    public void complete(Throwable cause) {
        List<Function1> waiting;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            this.cause = cause;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1 handler : waiting) {
            handler.invoke(cause);
        }
    }
}
