// Stand-in for the barcode-scanner plugin: a frame as a grayscale bitmap.
package I1;

import F.B0_2;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public final class o4 {
    private o4() {
    }

    /** The frame's luminance (its media image's Y plane) as an ARGB_8888 bitmap. */
    public static Bitmap a(B0_2 frame) {
        Image image = frame.V.o();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer luma = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = luma.get(y * rowStride + x) & 0xff;
                pixels[y * width + x] = 0xff000000 | v << 16 | v << 8 | v;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
