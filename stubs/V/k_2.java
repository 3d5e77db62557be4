// Stand-in for CameraX: a settable future's holder of its completer.
package V;

public class k_2 {
    public e0.i_2 o;
}
