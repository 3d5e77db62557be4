// Stand-in for a futures helper: hands one future's outcome on to a completer.
package Q;

import java.util.concurrent.Executor;

public final class f_2 {
    private f_2() {}

    /** Completes to as from completes; propagateCancel is unused here (its callers pass false). */
    public static void e(boolean propagateCancel, Q1.a_2 from, e0.i_2 to, Executor executor) {
        from.whenCompleteAsync((value, failure) -> {
            if (failure == null) {
                to.set(value);
            } else {
                to.setException(failure);
            }
        }, executor);
    }
}
