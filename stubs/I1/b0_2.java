// Stand-in for CameraX: the main-thread check.
package I1;

import android.os.Looper;

public final class b0_2 {
    private b0_2() {}

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
