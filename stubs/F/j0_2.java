// Stand-in for CameraX: an image proxy, the camera's frame as the analyser gets it.
package F;

import android.media.Image;

public interface j0_2 {
    /** The backing media image, or null when there is none. */
    Image o();

    /** The frame's image info. */
    d0_2 f();

    void close();
}
