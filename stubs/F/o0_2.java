// Stand-in for CameraX: an image reader's consumer that counts the frames announced and keeps those it takes.
package F;

import java.util.ArrayList;
import java.util.List;

public class o0_2 {
    public final Object U = new Object();
    public int W;
    /** The frames taken so far, oldest first. */
    public final List<j0_2> kept = new ArrayList<>();

    public void g(L.i0_2 reader) {
        j0_2 frame = reader.acquireLatestImage();
        if (frame != null) {
            synchronized (U) {
                kept.add(frame);
            }
        }
    }
}
