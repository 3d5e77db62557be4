// Stand-in for the Flutter embedding: a method call from the Dart side.
package A;

public final class b_2 {
    public final Object V;
    public final Object W;

    public b_2(String method, Object arguments) {
        this.V = method;
        this.W = arguments;
    }
}
