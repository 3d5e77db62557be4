// Stand-in for CameraX: the camera control that zooms.
package L;

public class b_2 implements B_2 {
    public float zoomRatio = 1f;

    public void g(float ratio) {
        zoomRatio = ratio;
    }
}
