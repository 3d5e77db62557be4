// Stand-in for the camera stack: a camera controller and the host whose scope it launches in.
package camera;

public class CameraController {
    /** The controller's host. */
    public static final class Host {
        public final Object scope;

        public Host(Object scope) {
            this.scope = scope;
        }
    }

    public final Host host;

    public CameraController(Object scope) {
        this.host = new Host(scope);
    }
}
