// Stand-in for CameraX: a capture result's focus, exposure and white-balance states.
package L;

public class v_2 {
    private final s_2 focus;
    private final r_2 exposure;
    private final t_2 whiteBalance;

    public v_2(s_2 focus, r_2 exposure, t_2 whiteBalance) {
        this.focus = focus;
        this.exposure = exposure;
        this.whiteBalance = whiteBalance;
    }

    public s_2 f() {
        return focus;
    }

    public r_2 d() {
        return exposure;
    }

    public t_2 e() {
        return whiteBalance;
    }
}
