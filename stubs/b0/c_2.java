// Stand-in for CameraX: a one-argument function.
package b0;

public interface c_2 {
    Object g(Object arg);
}
