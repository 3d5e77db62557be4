// Stand-in for CameraX: its logger, handed on to android.util.Log.
package I1;

import android.util.Log;

public final class H_2 {
    private H_2() {}

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void k(String tag, String message) {
        Log.w(tag, message);
    }

    /** Whether debug logging is on. */
    public static boolean f() {
        return Log.isLoggable("Camera", Log.DEBUG);
    }
}
