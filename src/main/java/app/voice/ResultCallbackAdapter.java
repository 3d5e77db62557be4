/*
 * Adapts a one-argument function call into a call on the stored callback, with kind choosing how
 * the argument is handled.
 */
package app.voice;

import J2.r_2;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultCallbackAdapter implements Function1 {
    public final int kind;
    public final r_2 callback;

    public ResultCallbackAdapter(r_2 result, int kind) {
        this.kind = kind;
        this.callback = result;
    }

    /** kind 0：回传布尔结果；kind 1：在主线程转发结果；其余：在主线程上报错误。 */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.callback.d((Boolean) obj);
                return Unit.INSTANCE;
            case 1:
                // The argument must be a w2.d for kind 1 and an Exception for kinds other than 0
                // and 1; a wrong type throws ClassCastException.
                w2.d result = (w2.d) obj;
                // Posting to the main looper lets invoke be called from any thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new v2.f_2(5, this.callback, result));
                return Unit.INSTANCE;
            default:
                Exception error = (Exception) obj;
                // ErrorReporter's (exception, callback) constructor gives kind 1, so the exception
                // is mapped to a scanner error code.
                new Handler(Looper.getMainLooper()).post(new ErrorReporter(error, this.callback));
                return Unit.INSTANCE;
        }
    }
}
