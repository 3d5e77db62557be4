/*
 * Turns an exception into a call on the callback with an error code and message, with kind picking
 * between a share-file write failure and a scanner error mapping.
 */
package app.voice;

import J2.r_2;

import v2.D_2;

/** 把异常转成结果回调中的错误：kind 0 为分享文件写入失败，kind 1 为扫码器错误。 */
public final class ErrorReporter implements Runnable {
    public final int kind;
    public final r_2 callback;
    public final Exception error;

    /**
     * Argument order selects the kind: (callback, exception) gives kind 0, while (exception,
     * callback) gives kind 1.
     */
    public ErrorReporter(r_2 result, Exception exception) {
        this.kind = 0;
        this.callback = result;
        this.error = exception;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String message = this.error.getMessage();
                // The exception's message is passed when present, otherwise a fixed fallback text.
                this.callback.a("write_failed", message == null ? "failed to stage share file" : message, null);
                return;
            default:
                // 按扫码器异常类型映射错误码
                Exception exception = this.error;
                r_2 result = this.callback;
                boolean alreadyStarted = exception instanceof v2.b_2;
                // The instanceof checks run in order, and an exception matching none of them gets
                // the generic code.
                if (alreadyStarted) {
                    result.a("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                } else if (exception instanceof v2.g) {
                    result.a("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exception instanceof D_2) {
                    result.a("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    result.a("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
        }
    }

    public ErrorReporter(Exception exception, r_2 result) {
        this.kind = 1;
        this.error = exception;
        this.callback = result;
    }
}
