// Stand-in for CameraX: an auto-white-balance state.
package L;

public enum t_2 {
    SEARCHING,
    CONVERGED
}
