// Stand-in for the camera stack: a camera controller's listener.
package camera;

public interface CameraListener {
}
