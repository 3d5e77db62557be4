// Stand-in for CameraX: the display-rotation state, its listener and its subscribers.
package F;

import java.util.ArrayList;
import java.util.Collection;

public class x0_2 {
    /** The orientation listener; disable() turns it off. */
    public static final class Listener {
        public volatile boolean enabled = true;

        public void disable() {
            enabled = false;
        }
    }

    public final Object a = new Object();
    public final Listener b = new Listener();
    public final Collection<Object> c = new ArrayList<>();
    public int d;
}
