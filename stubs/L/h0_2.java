// Stand-in for CameraX: the listener an image reader calls when a frame is available.
package L;

public interface h0_2 {
    void b(i0_2 reader);
}
