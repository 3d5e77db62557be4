// Stand-in for the barcode-scanner plugin: a bitmap with its colours inverted.
package I1;

import android.graphics.Bitmap;

public final class r6 {
    private r6() {
    }

    /** A new ARGB_8888 bitmap with each colour inverted and alpha kept. */
    public static Bitmap a(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] ^= 0x00ffffff;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
