// Stand-in for the barcode-scanner plugin: thrown when no camera is bound.
package v2;

public final class F_2 extends Exception {
    public F_2() {
        super("No camera is bound.");
    }
}
