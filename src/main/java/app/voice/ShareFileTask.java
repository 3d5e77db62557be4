/*
 * Stages bytes as a named file under the app cache and builds a share chooser Intent for it.
 * Results go back through the host's Handler: the chooser via ResultDelivery, or any exception via
 * ErrorReporter's write_failed path. Each run also prunes staging folders older than an hour.
 */
package app.voice;

import J2.r_2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.FileProvider;

import app.documents.DocumentPickerHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.UUID;

import kotlin.io.CloseableKt;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

import tasks.ResultDelivery;

/** 把内容写入缓存目录并构造系统分享 Intent，经 Handler 回传结果。 */
public final class ShareFileTask implements Runnable {
    public final String fileName;
    public final DocumentPickerHandler host;
    public final byte[] data;
    public final String mimeType;
    public final r_2 callback;

    public ShareFileTask(DocumentPickerHandler documentPickerHandler, String fileName, byte[] data, String mimeType, r_2 result) {
        this.host = documentPickerHandler;
        this.fileName = fileName;
        this.data = data;
        this.mimeType = mimeType;
        this.callback = result;
    }

    @Override
    public final void run() {
        DocumentPickerHandler documentPickerHandler = this.host;
        Handler handler = (Handler) documentPickerHandler.handler;
        Activity activity = (Activity) documentPickerHandler.activity;
        String name = this.fileName;
        byte[] bytes = this.data;
        String mime = this.mimeType;
        r_2 result = this.callback;
        try {
            File shareDir = new File(activity.getCacheDir(), "hoxi_share");
            // A fresh UUID folder per share keeps files with the same name from overwriting each
            // other while an earlier share may still be reading them.
            File stagingDir = new File(shareDir, UUID.randomUUID().toString());
            if (!stagingDir.exists()) {
                stagingDir.mkdirs();
            }
            // 清理一小时前留下的旧分享内容
            long cutoff = System.currentTimeMillis() - 3600000;
            File[] listFiles = shareDir.listFiles();
            if (listFiles != null) {
                for (File stale : listFiles) {
                    if (!stale.equals(stagingDir)) {
                        if (stale.lastModified() < cutoff) {
                            // The current staging folder is skipped, and each old entry is walked
                            // bottom-up so files are deleted before the folders holding them.
                            FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
                            Iterator walker = FilesKt.walk(stale, direction).iterator();
                            boolean deleted = true;
                            while (walker.hasNext()) {
                                File entry = (File) walker.next();
                                deleted = (entry.delete() || !entry.exists()) && deleted;
                            }
                        }
                    }
                }
            }
            File target = new File(stagingDir, name);
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            try {
                fileOutputStream.write(bytes);
            } catch (Throwable t) {
                // On a write failure the stream is closed with the original throwable kept, then
                // the throwable is rethrown into the outer catch.
                CloseableKt.closeFinally(fileOutputStream, t);
                throw t;
            }
            fileOutputStream.close();
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // declared for the app; otherwise getUriForFile throws and the error path runs.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", target);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mime);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.putExtra("android.intent.extra.TITLE", name);
            // ClipData carrying the URI lets the read grant from the flag below reach the app
            // picked in the chooser.
            intent.setClipData(ClipData.newRawUri(name, uri));
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
            intent.addFlags(1);
            Intent chooser = Intent.createChooser(intent, name);
            handler.post(new ResultDelivery(this.host, chooser, result, 9));
        } catch (Exception e) {
            handler.post(new ErrorReporter(result, e));
        }
    }
}
