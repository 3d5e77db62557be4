// Stand-in for a futures helper: the future already completed with null.
package Q;

public final class h_2 {
    public static final Q1.a_2 W = new Q1.a_2();

    static {
        W.complete(null);
    }

    private h_2() {}
}
