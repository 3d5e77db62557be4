// Stand-in for the camera stack: the launched block that retries a camera session by relaunching it.
package camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CameraRetryBlock implements Function2 {
    public final CameraController controller;
    public final CameraSession session;

    public CameraRetryBlock(CameraController controller, CameraSession session, Object listener, Object continuation) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        session.launch();
        return Unit.INSTANCE;
    }
}
