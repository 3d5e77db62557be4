// Stand-in for a futures helper: a function answering a future.
package Q;

public interface a_2 {
    Q1.a_2 apply(Object input);
}
