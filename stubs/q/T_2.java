// Stand-in for CameraX: the holder of a capture node.
package q;

public class T_2 {
    public final E.k_2 c;

    public T_2(E.k_2 c) {
        this.c = c;
    }
}
