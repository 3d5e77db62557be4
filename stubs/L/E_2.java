// Stand-in for CameraX: a camera, which closes at once when released.
package L;

public class E_2 {
    public volatile boolean released;

    public Q1.a_2 release() {
        released = true;
        Q1.a_2 closed = new Q1.a_2();
        closed.complete(null);
        return closed;
    }
}
