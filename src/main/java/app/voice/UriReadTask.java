/*
 * Runs one of two jobs picked by constructor. One reads a document URI through
 * DocumentPickerHandler with a byte limit; the other asks MainActivity to report a finished
 * utterance. Reading results go back through the handler's Handler, with each outcome posted as
 * its own task.
 */
package app.voice;

import J2.r_2;

import actions.DeferredAction;

import ai.beldalio.app.MainActivity;

import android.net.Uri;
import android.os.Handler;

import app.documents.DocumentPickerHandler;

import results.ReadFailureTask;

import tasks.ResultDelivery;

/** kind 0：读取文档元信息与字节，经 Handler 回传结果；kind 1：通知朗读完成。 */
public final class UriReadTask implements Runnable {
    public final r_2 callback;
    public final int kind;
    /**
     * Holds the byte limit for a read; the utterance constructor also stores its int argument
     * here.
     */
    public final int maxBytes;
    public final Object host;
    /**
     * Holds the document Uri for a read, or the utterance id for the other kind.
     */
    public final Comparable uri;

    public UriReadTask(int value, MainActivity mainActivity, Integer utteranceId, r_2 result) {
        this.kind = 1;
        this.maxBytes = value;
        this.host = mainActivity;
        this.uri = utteranceId;
        this.callback = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DocumentPickerHandler documentPickerHandler = (DocumentPickerHandler) this.host;
                Uri uri = (Uri) this.uri;
                r_2 result = this.callback;
                int limit = this.maxBytes;
                try {
                    DocumentMeta meta = documentPickerHandler.readMeta(uri);
                    Handler handler = (Handler) documentPickerHandler.handler;
                    // A size of zero or less is treated as unknown and is read anyway under the
                    // limit, while a known size above the limit is refused before reading. For
                    // example, with a limit of 1000, a size of 1500 posts the oversize task with
                    // meta, and a size of 0 goes on to readBytes.
                    if (meta.size <= 0 || meta.size <= limit) {
                        byte[] bytes = documentPickerHandler.readBytes(uri, limit);
                        // readBytes returning null leads to ReadFailureTask with the limit.
                        if (bytes == null) {
                            handler.post(new ReadFailureTask(result, limit, 1));
                            return;
                        } else {
                            handler.post(new ResultDelivery(result, meta, bytes, 8));
                            return;
                        }
                    } else {
                        handler.post(new DeferredAction(17, result, meta));
                        return;
                    }
                } catch (Exception e) {
                    ((Handler) documentPickerHandler.handler).post(new DeferredAction(18, result, e));
                    return;
                }
            default:
                MainActivity.notifySpeakCompletedIfCurrent(this.maxBytes, (MainActivity) this.host, (Integer) this.uri, this.callback);
                return;
        }
    }

    public UriReadTask(DocumentPickerHandler documentPickerHandler, Uri uri, int maxBytes, r_2 result) {
        this.kind = 0;
        this.host = documentPickerHandler;
        this.uri = uri;
        this.maxBytes = maxBytes;
        this.callback = result;
    }
}
