// Stand-in for the barcode-scanner plugin: a listener for one value.
package v2;

public interface l_2 {
    void g(Object value);
}
