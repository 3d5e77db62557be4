// Stand-in for a minified coroutine helper: one-argument lambdas; kind 6 completes a completer from a
// job's cause, kind 0 forwards to a function answering a future.
package A3;

import kotlin.Unit;

public final class c_2 implements i3.l_2 {
    private final int kind;
    private final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object g(Object arg) {
        if (kind == 6) {
            e0.i_2 completer = (e0.i_2) target;
            if (arg == null) {
                completer.set(null);
            } else {
                completer.setException((Throwable) arg);
            }
            return Unit.INSTANCE;
        }
        // kind 0
        return ((i3.l_2) target).g(arg);
    }
}
