// Stand-in for the barcode detector: decodes with zxing core and answers Barcode objects.
package scanner;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class ZxingBarcodeScanner implements BarcodeScanner {
    public boolean closed;

    /** Decodes at once: the bitmap or the media image's Y plane; no barcode is an empty list. */
    @Override
    public Task<List<Barcode>> process(InputImage image) {
        // The image's rotation is never read here, unlike ML Kit, which uses it when detecting.
        // The task is also already complete, where ML Kit's task runs in the background.
        LuminanceSource source;
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        } else {
            Image media = image.getMediaImage();
            Image.Plane plane = media.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer().duplicate();
            byte[] luma = new byte[buffer.remaining()];
            buffer.get(luma);
            source = new PlanarYUVLuminanceSource(luma, plane.getRowStride(), media.getHeight(),
                    0, 0, media.getWidth(), media.getHeight(), false);
        }
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            // At most one barcode is found per image here, unlike ML Kit, which can return
            // several.
            return Tasks.forResult(List.of(new Barcode(new Decoded(result))));
        } catch (NotFoundException e) {
            return Tasks.forResult(List.of());
        }
    }

    @Override
    public Task<List<Barcode>> process(MlImage image) {
        return unsupported("MlImage");
    }

    @Override
    public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
        return process(InputImage.fromBitmap(bitmap, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees) {
        return process(InputImage.fromMediaImage(image, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
        return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
    }

    @Override
    public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        // ByteBuffer and MlImage input give a failed task in this stub, though ML Kit accepts
        // both.
        return unsupported("ByteBuffer");
    }

    @Override
    public int getDetectorType() {
        return TYPE_BARCODE_SCANNING;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
        closed = true;
    }

    private static Task<List<Barcode>> unsupported(String input) {
        return Tasks.forException(new UnsupportedOperationException(input + " input is not supported"));
    }

    /** A decoded zxing result as the barcode's source: text only. */
    private static final class Decoded implements BarcodeSource {
        private final Result result;

        Decoded(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            return switch (result.getBarcodeFormat()) {
                case AZTEC -> Barcode.FORMAT_AZTEC;
                case CODABAR -> Barcode.FORMAT_CODABAR;
                case CODE_39 -> Barcode.FORMAT_CODE_39;
                case CODE_93 -> Barcode.FORMAT_CODE_93;
                case CODE_128 -> Barcode.FORMAT_CODE_128;
                case DATA_MATRIX -> Barcode.FORMAT_DATA_MATRIX;
                case EAN_8 -> Barcode.FORMAT_EAN_8;
                case EAN_13 -> Barcode.FORMAT_EAN_13;
                case ITF -> Barcode.FORMAT_ITF;
                case PDF_417 -> Barcode.FORMAT_PDF417;
                case QR_CODE -> Barcode.FORMAT_QR_CODE;
                case UPC_A -> Barcode.FORMAT_UPC_A;
                case UPC_E -> Barcode.FORMAT_UPC_E;
                default -> Barcode.FORMAT_UNKNOWN;
            };
        }

        @Override
        public int getValueType() {
            // Every result is plain text here, unlike ML Kit, which can classify content such as
            // URLs or Wi-Fi and fill the structured getters that this stub leaves null.
            return Barcode.TYPE_TEXT;
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        /** For text, what is shown is the raw value. */
        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return result.getRawBytes();
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] found = result.getResultPoints();
            if (found == null) {
                return null;
            }
            Point[] corners = new Point[found.length];
            for (int i = 0; i < found.length; i++) {
                corners[i] = new Point(Math.round(found[i].getX()), Math.round(found[i].getY()));
            }
            return corners;
        }

        @Override
        public Rect getBoundingBox() {
            // No bounding box in this stub, where ML Kit reports one for a detected barcode.
            return null;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }
    }
}
