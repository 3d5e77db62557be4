// Stand-in for the barcode-scanner plugin: the analyzer's state for camera frames.
package v2;

import F.B0_2;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class v_2 {
    /** The speed; NORMAL drops the frames that arrive within {@code v} ms of a scanned one. */
    public w2.c_2 u;
    /** Set while NORMAL drops frames. */
    public boolean n;
    public long v;
    /** Scan the frames with their colours inverted. */
    public boolean t;
    /** Media image and rotation to the scanner's input. */
    public Function2 g_2 = (image, rotation) -> InputImage.fromMediaImage((Image) image, (Integer) rotation);
    /** Gets each error message. */
    public Function1 d;
    /** Gets each scanned frame's barcode list. */
    public Function1 c;
    /** The scanner, or null. */
    public BarcodeScanner l;
    /** The bound camera, or null. */
    public b0.b_2 i;

    public v_2(BarcodeScanner scanner, w2.c_2 speed, long windowMs, boolean invert, Function1 onBarcodes, Function1 onError) {
        this.l = scanner;
        this.u = speed;
        this.v = windowMs;
        this.t = invert;
        this.c = onBarcodes;
        this.d = onError;
    }

    /** Cleans up after a frame once, whichever way gets here first: closes it, recycles the bitmap in the ref. */
    public static void a(AtomicBoolean done, Ref.ObjectRef bitmapRef, B0_2 frame) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        frame.close();
        if (bitmapRef.element instanceof Bitmap bitmap) {
            bitmap.recycle();
        }
    }
}
