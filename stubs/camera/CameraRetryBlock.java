// Stand-in for the camera stack: the launched block that retries a camera session by relaunching it.
package camera;

import kotlin.Unit;

public final class CameraRetryBlock implements i3.p_2 {
    public final CameraController controller;
    public final CameraSession session;

    public CameraRetryBlock(CameraController controller, CameraSession session, Object listener, Object continuation) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public Object e(Object scope, Object continuation) {
        session.launch();
        return Unit.INSTANCE;
    }
}
