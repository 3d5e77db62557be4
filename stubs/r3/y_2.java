// Stand-in for a minified coroutine helper: launch, which runs the block at once on the caller's thread.
package r3;

import kotlin.jvm.functions.Function2;

public final class y_2 {
    private y_2() {}

    /** context and mode (the defaults mask) are unused; the block gets the scope and no continuation. */
    public static void p(Object scope, Object context, Object block, int mode) {
        ((Function2) block).invoke(scope, null);
    }
}
