// Stand-in for a coroutine library's launch: runs the block at once on the caller's thread.
package coroutines;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    /** context and mode (the defaults mask) are unused; the block gets the scope and no continuation. */
    public static void launch(Object scope, Object context, Object block, int mode) {
        ((i3.p_2) block).e(scope, null);
    }
}
