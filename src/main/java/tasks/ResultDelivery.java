/*
 * Casts first, second and third by kind. For 8 they are the result, the meta and the bytes. For
 * any other kind they are the picker, the intent to start and the result.
 */
package tasks;

import J2.r_2;

import android.app.Activity;
import android.content.Intent;

import app.documents.DocumentPickerHandler;
import app.voice.DocumentMeta;

import collections.Maps;

import tuples.KeyValue;

/** Answers a documents call on the main thread: kind 8 a picked document, kind 9 a shared file. */
public final class ResultDelivery implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ResultDelivery(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8:
                DocumentMeta meta = (DocumentMeta) second;
                // The reported size is the byte array's length, not meta.size, which can be -1
                // when the provider gave none.
                byte[] bytes = (byte[]) third;
                ((r_2) first).d(Maps.mapOf(new KeyValue("name", meta.name), new KeyValue("mime", meta.mime),
                        new KeyValue("size", (long) bytes.length), new KeyValue("bytes", bytes)));
                return;
            default:
                // The result is answered TRUE only after startActivity returns; if it throws, no
                // answer is sent from here.
                DocumentPickerHandler picker = (DocumentPickerHandler) first;
                ((Activity) picker.activity).startActivity((Intent) second);
                ((r_2) third).d(Boolean.TRUE);
                return;
        }
    }
}
