// Stand-in for a minified Kotlin helper: a two-argument function.
package i3;

public interface p_2 {
    Object e(Object first, Object second);
}
