// Stand-in for a minified Kotlin helper: a one-argument function.
package i3;

public interface l_2 {
    Object g(Object arg);
}
