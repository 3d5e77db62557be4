// Stand-in for the barcode-scanner plugin: how often camera frames are scanned.
package w2;

public enum c_2 {
    /** Scans a frame, then drops frames for the analyzer's window. */
    NORMAL,
    /** Scans every frame. */
    UNRESTRICTED
}
