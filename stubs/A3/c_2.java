// Stand-in for a minified coroutine helper: one-argument lambdas; kind 6 completes a completer from a
// job's cause, kind 0 forwards to a function answering a future.
package A3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    private final int kind;
    private final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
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
        return ((Function1) target).invoke(arg);
    }
}
