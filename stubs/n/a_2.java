// Stand-in for a futures helper: a plain function.
package n;

public interface a_2 {
    Object applyVoid(Object input);
}
