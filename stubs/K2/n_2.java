// Stand-in for the Flutter embedding: the handler of a method channel's calls.
package K2;

public interface n_2 {
    void l(A.b_2 call, J2.r_2 result) throws Exception;
}
