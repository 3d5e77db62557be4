// Stand-in for CameraX: the frame handed to an image analyser, wrapping an image proxy and its info.
package F;

public class B0_2 {
    public final j0_2 V;
    public final d0_2 Y;

    public B0_2(j0_2 image) {
        this.V = image;
        this.Y = image.f();
    }

    public void close() {
        V.close();
    }
}
