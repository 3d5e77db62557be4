// Stand-in for CameraX: a camera's control.
package L;

public interface B_2 {
}
