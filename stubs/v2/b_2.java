// Stand-in for the barcode-scanner plugin: thrown when the scanner was started twice.
package v2;

public final class b_2 extends Exception {
    public b_2() {
        super("The scanner was already started.");
    }
}
