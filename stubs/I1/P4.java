// Stand-in for a future adapter: a future completed through the completer handed to a resolver.
package I1;

public final class P4 {
    private P4() {}

    public static Q1.a_2 a(e0.j_2 resolver) {
        e0.i_2 completer = new e0.i_2();
        resolver.d(completer);
        return completer.future;
    }
}
