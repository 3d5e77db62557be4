// Stand-in for CameraX: a bound camera.
package b0;

import L.B_2;

public final class b_2 {
    private final B_2 control;

    public b_2(B_2 control) {
        this.control = control;
    }

    /** The camera's control, or null. */
    public B_2 p() {
        return control;
    }
}
