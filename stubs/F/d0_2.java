// Stand-in for CameraX: a frame's image info.
package F;

public interface d0_2 {
    /** The rotation in degrees that makes the frame upright. */
    int d();
}
