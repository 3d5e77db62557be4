// Stand-in for the barcode-scanner plugin: the owner of the analyzer that zoom requests reach.
package v2;

public final class z_2 {
    public v_2 e0;

    public z_2(v_2 analyzer) {
        this.e0 = analyzer;
    }
}
