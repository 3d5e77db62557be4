// Stand-in for a minified coroutine helper: a job that tells its handlers how it completed.
package r3;

import i3.l_2;

import java.util.ArrayList;
import java.util.List;

public class k0_2 {
    private final List<l_2> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    /** Calls the handler with the cause (null when completed normally) once the job completes. */
    public void v(l_2 handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        handler.g(cause);
    }

    /** Completes the job, normally when cause is null; later calls do nothing. */
    public void complete(Throwable cause) {
        List<l_2> waiting;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            this.cause = cause;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (l_2 handler : waiting) {
            handler.g(cause);
        }
    }
}
