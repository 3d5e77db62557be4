// Stand-in for CameraX: its direct executor, running each task on the caller's thread.
package I1;

import java.util.concurrent.Executor;

public final class d0_2 {
    private static final Executor DIRECT = Runnable::run;

    private d0_2() {}

    public static Executor a() {
        return DIRECT;
    }
}
