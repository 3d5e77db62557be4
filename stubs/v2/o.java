// Stand-in for the barcode-scanner plugin: a frame's scan failure.
package v2;

import F.B0_2;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public final class o implements OnFailureListener {
    public final v_2 analyzer;

    /** The frame's cleanup is the completion listener's, so only the analyzer is kept. */
    public o(v_2 analyzer, AtomicBoolean done, Ref.ObjectRef bitmapRef, B0_2 frame) {
        this.analyzer = analyzer;
    }

    @Override
    public void onFailure(Exception e) {
        String message = e.getLocalizedMessage();
        analyzer.d.invoke(message == null ? e.toString() : message);
    }
}
