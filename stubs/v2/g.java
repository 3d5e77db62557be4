// Stand-in for the barcode-scanner plugin: thrown when the camera failed to open.
package v2;

public final class g extends Exception {
    public g() {
        super("An error occurred when opening the camera.");
    }
}
