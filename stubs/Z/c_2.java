// Stand-in for CameraX: a ring buffer's owner; when set, evicted frames are closed.
package Z;

public class c_2 {
}
