// Stand-in for CameraX: a camera-presence data fetcher and the scope it fetches in.
package q;

import java.util.concurrent.Callable;

public class F_2 {
    public final Object g_2;
    /** Fetches the data. */
    public final Callable<Object> fetch;

    public F_2(Object g_2, Callable<Object> fetch) {
        this.g_2 = g_2;
        this.fetch = fetch;
    }
}
