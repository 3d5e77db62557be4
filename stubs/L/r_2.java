// Stand-in for CameraX: an auto-exposure state.
package L;

public enum r_2 {
    SEARCHING,
    CONVERGED
}
