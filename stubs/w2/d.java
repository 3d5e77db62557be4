// Stand-in for the barcode-scanner plugin: what a started camera answers.
package w2;

public final class d {
    public final long textureId;
    public final int width;
    public final int height;

    public d(long textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }
}
