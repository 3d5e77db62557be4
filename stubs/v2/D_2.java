// Stand-in for the barcode-scanner plugin: thrown when there is no camera.
package v2;

public final class D_2 extends Exception {
    public D_2() {
        super("No cameras available.");
    }
}
