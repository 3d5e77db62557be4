// Stand-in for CameraX: a frame's image info carrying its capture result.
package R;

public class b_2 implements F.d0_2 {
    public final L.v_2 a;
    private final int rotation;

    public b_2(L.v_2 a, int rotation) {
        this.a = a;
        this.rotation = rotation;
    }

    @Override
    public int d() {
        return rotation;
    }
}
