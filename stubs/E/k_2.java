// Stand-in for CameraX: a capture node's ring buffer of frames, newest first.
package E;

import F.j0_2;

import java.util.ArrayDeque;

public class k_2 {
    public final ArrayDeque<j0_2> V = new ArrayDeque<>();
    public final Object W = new Object();
    public final Z.c_2 X;

    public k_2(Z.c_2 X) {
        this.X = X;
    }

    /** Removes and returns the oldest frame, or null when empty. */
    public j0_2 L() {
        synchronized (W) {
            return V.pollLast();
        }
    }
}
