// Stand-in for a minified Kotlin helper: the cast check that a value is a function of a given arity.
package j3;

public final class r_2 {
    private r_2() {}

    public static void a(int arity, Object function) {
        boolean matches = (arity == 1 && function instanceof i3.l_2) || (arity == 2 && function instanceof i3.p_2);
        if (!matches) {
            throw new ClassCastException((function == null ? "null" : function.getClass().getName())
                    + " cannot be cast to a function of arity " + arity);
        }
    }
}
