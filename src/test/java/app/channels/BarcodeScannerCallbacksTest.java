/*
 * Exercises the barcode-scanner callbacks that ChannelDispatcher routes by its first argument,
 * feeding it real ML Kit input through YUV frames built from a zxing-encoded QR code. Each frame
 * records when it is closed in closes, and results and error messages land in found and errors
 * through the sinks that analyzer passes to v_2. Main-looper idling lets the scanner's task
 * callbacks run before assertions. Other tests call the dispatcher's setZoom, onComplete,
 * onFailure and ResultCallbackAdapter modes directly.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import F.B0_2;
import F.d0_2;
import F.j0_2;

import K2.Messenger.Reply;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;

import app.voice.ResultCallbackAdapter;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scanner.ZxingBarcodeScanner;

import v2.v_2;

import w2.c_2;

import kotlin.jvm.functions.Function1;

/** The barcode-scanner plugin's callbacks in ChannelDispatcher, over ML Kit's InputImage and tasks. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerCallbacksTest {
    /**
     * Side length in pixels of the square QR image and of every frame built from it.
     */
    private static final int S = 120;
    private final List<Object> found = new ArrayList<>();
    private final List<Object> errors = new ArrayList<>();
    private int closes;

    @Before
    public void initMlKit() {
        // ML Kit must be initialised before InputImage or any detector task can be used under
        // Robolectric.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
    }

    @Test
    public void qrFrameReachesBarcodeCallbackThroughMediaImageAndInvertPaths() throws Exception {
        // Kind 0 reads the frame's media image, scans it, reports the barcode list and closes the
        // frame once.
        new ChannelDispatcher(0, analyzer(c_2.UNRESTRICTED, false)).processImage(frame(qr(false)));
        idle();
        assertEquals("hello", raw(0));
        assertEquals(1, closes);
        // A light-on-dark code is not found as it stands, but is once inverted (kind 1 wraps the analyser).
        new ChannelDispatcher(0, analyzer(c_2.UNRESTRICTED, false)).processImage(frame(qr(true)));
        new ChannelDispatcher(1, new ChannelDispatcher(0, analyzer(c_2.UNRESTRICTED, true))).processImage(frame(qr(true)));
        idle();
        // The uninverted light-on-dark frame still reports a result, but an empty list.
        assertEquals(List.of(), found.get(1));
        assertEquals("hello", raw(2));
        // Each of the three frames is closed exactly once, whichever path scanned it.
        assertEquals(3, closes);
    }

    @Test
    public void normalSpeedClosesFramesUnanalysedUntilTheWindowEnds() throws Exception {
        // NORMAL speed with a 100 ms window: a frame arriving inside the window is closed without
        // being analysed.
        ChannelDispatcher analyser = new ChannelDispatcher(0, analyzer(c_2.NORMAL, false));
        analyser.processImage(frame(qr(false)));
        idle();
        analyser.processImage(frame(qr(false)));
        idle();
        assertEquals(1, found.size());
        assertEquals(2, closes);
        // Once 100 ms of main-looper time pass, the next frame is analysed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        analyser.processImage(frame(qr(false)));
        idle();
        assertEquals(2, found.size());
        assertEquals(3, closes);
    }

    @Test
    public void unscannableFramesAreClosedAndDetectorFailuresReported() throws Exception {
        v_2 analyzer = analyzer(c_2.UNRESTRICTED, false);
        ChannelDispatcher analyser = new ChannelDispatcher(0, analyzer);
        analyser.processImage(frame(null));
        // A frame with no media image is closed right away, before any looper idling.
        assertEquals(1, closes);
        // Even with l cleared, the frame is closed and no error is reported.
        analyzer.l = null;
        analyser.processImage(frame(qr(false)));
        idle();
        assertEquals(2, closes);
        assertTrue(errors.isEmpty());
        // The zxing stand-in never fails its task, so a detector that does.
        analyzer.l = (BarcodeScanner) Proxy.newProxyInstance(BarcodeScanner.class.getClassLoader(),
                new Class<?>[] {BarcodeScanner.class}, (p, m, a) -> Tasks.forException(new IllegalStateException("detector down")));
        analyser.processImage(frame(qr(false)));
        idle();
        // A failed detector task reports only its message, and the frame is still closed.
        assertEquals(List.of("detector down"), errors);
        assertEquals(3, closes);
        assertTrue(found.isEmpty());
    }

    @Test
    public void setZoomNeedsABoundCamera() {
        v_2 analyzer = analyzer(c_2.NORMAL, false);
        ChannelDispatcher zoom = new ChannelDispatcher(0, new v2.z_2(analyzer));
        // setZoom answers false until i is set.
        assertFalse(zoom.setZoom(2f));
        L.b_2 control = new L.b_2();
        analyzer.i = new b0.b_2(control);
        assertTrue(zoom.setZoom(2.5f));
        // The requested ratio reaches the control unchanged.
        assertEquals(2.5f, control.zoomRatio, 0f);
        analyzer.i = new b0.b_2(null);
        // Once i is set, the call answers true even though the control inside is null.
        assertTrue(zoom.setZoom(3f));
    }

    @Test
    public void onCompleteClosesTheScannerAndOnFailureHandsOnTheMessage() {
        ZxingBarcodeScanner scanner = new ZxingBarcodeScanner();
        new ChannelDispatcher(0, scanner).onComplete(Tasks.forResult(null));
        assertTrue(scanner.closed);
        ChannelDispatcher failure = new ChannelDispatcher(0, (Function1) errors::add);
        failure.onFailure(new Exception("lost"));
        // A null message falls back to the exception's toString, which is just the class name.
        failure.onFailure(new IllegalStateException());
        assertEquals(List.of("lost", "java.lang.IllegalStateException"), errors);
    }

    @Test
    public void startResultsAnswerTheDartSide() throws Exception {
        Reply bool = new Reply();
        // Mode 0 answers the boolean directly; no looper idling is needed.
        new ResultCallbackAdapter(bool, 0).invoke(true);
        assertEquals(Boolean.TRUE, bool.result);
        Reply started = new Reply();
        Thread worker = new Thread(() -> new ResultCallbackAdapter(started, 1).invoke(new w2.d(7, 640, 480)));
        worker.start();
        worker.join();
        // Mode 1 run off the main thread posts its answer, so nothing is answered until the main
        // looper runs.
        assertFalse(started.answered);
        idle();
        // The texture id comes back as a Long, while width and height stay Integers.
        assertEquals(Map.of("textureId", 7L, "width", 640, "height", 480), started.result);
        Exception[] thrown = {new v2.b_2(), new v2.g(), new v2.D_2(), new Exception("other")};
        String[] codes = {"ALREADY_STARTED", "CAMERA", "NO_CAMERA", "GENERIC"};
        for (int i = 0; i < thrown.length; i++) {
            Reply reply = new Reply();
            // Mode 2 maps each exception type to its own error code; anything unrecognised falls
            // back to GENERIC.
            new ResultCallbackAdapter(reply, 2).invoke(thrown[i]);
            idle();
            assertEquals("MOBILE_SCANNER_" + codes[i] + "_ERROR", reply.errorCode);
        }
    }

    private v_2 analyzer(c_2 speed, boolean invert) {
        // The 100 is the window used in the NORMAL speed test; found::add and errors::add are the
        // result and error sinks.
        return new v_2(new ZxingBarcodeScanner(), speed, 100, invert, found::add, errors::add);
    }

    private String raw(int frame) {
        // The first barcode found in the given frame's result list.
        return ((Barcode) ((List<?>) found.get(frame)).get(0)).getRawValue();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Y plane of a QR code holding "hello", dark on light or light on dark. */
    private static Image qr(boolean lightOnDark) throws Exception {
        BitMatrix code = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, S, S);
        byte[] luma = new byte[S * S];
        for (int i = 0; i < luma.length; i++) {
            // Pixel i sits at column i % S and row i / S. The != flips the colours when
            // lightOnDark is set, so a set module becomes 255 instead of 0.
            luma[i] = (byte) (code.get(i % S, i / S) != lightOnDark ? 0 : 255);
        }
        return new Yuv(luma);
    }

    private B0_2 frame(Image media) {
        // The frame hands out the given image, reports rotation 0, and counts each close.
        return new B0_2(new j0_2() {
            public Image o() {
                return media;
            }

            public d0_2 f() {
                return () -> 0;
            }

            public void close() {
                closes++;
            }
        });
    }

    /** A YUV_420_888 media image over direct buffers; chroma is blank. */
    private static final class Yuv extends Image {
        private final Plane[] planes;

        Yuv(byte[] luma) {
            // 4:2:0 layout: the U and V planes each hold a quarter of the pixels, with half the
            // row stride. Their bytes are zero.
            planes = new Plane[] {plane(luma, S), plane(new byte[S * S / 4], S / 2), plane(new byte[S * S / 4], S / 2)};
        }

        private static Plane plane(byte[] bytes, int stride) {
            // put leaves the position at the end of the buffer, so rewind is needed for readers to
            // start at byte 0.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).put(bytes).rewind();
            return new Plane() {
                public int getRowStride() {
                    return stride;
                }

                public int getPixelStride() {
                    return 1;
                }

                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        public int getWidth() {
            return S;
        }

        public int getHeight() {
            return S;
        }

        public long getTimestamp() {
            return 0;
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        public Plane[] getPlanes() {
            return planes;
        }

        public void close() {
        }
    }
}
