/*
 * Looks up a picked content URI's display name, size and mime type through the activity's content
 * resolver, and reads its bytes under a byte cap. readMeta falls back to the URI's last path
 * segment for the name, -1 for the size and application/octet-stream for the type, so the returned
 * mime is never null. readBytes returns null instead of throwing when the cap is passed. The
 * single-thread executor and main-thread handler are made once per instance, and pendingResult and
 * maxBytes are plain fields with no locking here.
 */
package app.documents;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import app.voice.DocumentMeta;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Executors;

/** Backs the documents channel: the pending pick, and reading what was picked off the main thread. */
public final class DocumentPickerHandler {
    public final Object activity;
    public final Object executor = Executors.newSingleThreadExecutor();
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object pendingResult;
    public int maxBytes;

    public DocumentPickerHandler(Activity activity) {
        this.activity = activity;
    }

    /** Name, size (-1 when unknown) and mime type of a picked document. */
    public final DocumentMeta readMeta(Uri uri) {
        ContentResolver resolver = ((Activity) activity).getContentResolver();
        String name = null;
        long size = -1L;
        // Only the two OpenableColumns are requested; a null cursor skips straight to the
        // fallbacks below.
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex gives -1 for a missing column, and a null cell is skipped
                    // too, so the name stays null for the fallback.
                    if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
                        name = cursor.getString(nameIndex);
                    }
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    // A provider that does not know the size leaves the cell null, and size then
                    // stays -1.
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        size = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        String mime = resolver.getType(uri);
        return new DocumentMeta(name, size, mime != null ? mime : "application/octet-stream");
    }

    /** The document's bytes, or null when the stream holds more than limit bytes. */
    public final byte[] readBytes(Uri uri, int limit) throws Exception {
        InputStream stream = ((Activity) activity).getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // The check runs after each chunk, so at most limit plus one 8192-byte buffer is
                // held; with limit 4 the 5-byte stream hello returns null, while limit 5 returns
                // all 5 bytes.
                if (out.size() > limit) {
                    return null;
                }
            }
            return out.toByteArray();
        } finally {
            // Closes the stream on the early null return and on a failed read as well.
            stream.close();
        }
    }
}
