// Stand-in for the camera stack: a camera session, counting its launches.
package camera;

public class CameraSession {
    public volatile int launches;

    public synchronized void launch() {
        launches++;
    }
}
