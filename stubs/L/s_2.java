// Stand-in for CameraX: an auto-focus state.
package L;

public enum s_2 {
    SCANNING,
    LOCKED_FOCUSED,
    PASSIVE_FOCUSED
}
