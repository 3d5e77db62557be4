// Stand-in for the barcode-scanner plugin: a frame's scan success.
package v2;

import F.B0_2;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public final class n_2 {
    public final v_2 analyzer;

    /** The frame's cleanup is the completion listener's, so only the analyzer is kept. */
    public n_2(v_2 analyzer, B0_2 frame, InputImage input, AtomicBoolean done, Ref.ObjectRef bitmapRef) {
        this.analyzer = analyzer;
    }

    public void g(Object barcodes) {
        analyzer.c.invoke(barcodes);
    }
}
