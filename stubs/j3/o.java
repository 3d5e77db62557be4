// Stand-in for a minified Kotlin helper: a mutable object reference captured by lambdas.
package j3;

public final class o {
    public Object U;
}
