// Stand-in for CameraX: a surface output's holder of its close-future completer.
package V;

public class m_2 {
    public e0.i_2 f0;
}
