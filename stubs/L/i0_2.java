// Stand-in for CameraX: an image reader holding the frames the camera queued.
package L;

import F.j0_2;

import java.util.ArrayDeque;

public class i0_2 {
    private final ArrayDeque<j0_2> frames = new ArrayDeque<>();

    /** Queues a frame, as the camera does. */
    public synchronized void offer(j0_2 frame) {
        frames.addLast(frame);
    }

    /** The newest queued frame, or null when none; older queued frames are closed. */
    public j0_2 acquireLatestImage() {
        j0_2 latest;
        ArrayDeque<j0_2> older = new ArrayDeque<>();
        synchronized (this) {
            latest = frames.pollLast();
            older.addAll(frames);
            frames.clear();
        }
        for (j0_2 frame : older) {
            frame.close();
        }
        return latest;
    }
}
