// Stand-in for a coroutine library's launch: the same launch as r3.y_2, under the name TaskCallback uses.
package coroutines;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    public static void launch(Object scope, Object context, Object block, int mode) {
        r3.y_2.p(scope, context, block, mode);
    }
}
