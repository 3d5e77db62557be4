/*
 * Drives the documents channel through MainActivity. It covers pickDocument against a provider
 * that serves metadata and files, with the picker's result delivered by hand through
 * onActivityResult, and shareFile's staging and chooser intent. The tests check the reply each
 * call gets, the intents the activity starts, and the files left in the cache directory.
 */
package ai.beldalio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DocumentsChannelTest extends ChannelTestBase {

    /** Meta for content://docs.test/<size or "unknown">/<name>; openFile serves the file of that name in its files dir. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            String size = uri.getPathSegments().get(0);
            cursor.addRow(new Object[]{uri.getLastPathSegment(), size.equals("unknown") ? null : Long.valueOf(size)});
            return cursor;
        }

        /**
         * Serves the first test's report.pdf, which that test writes to the files directory before
         * the pick.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Every URI reports application/pdf, so the mime fallback is not exercised here.
         */
        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static InputStream hello() {
        return new ByteArrayInputStream("hello".getBytes());
    }

    private K2.Messenger.Reply pick(int maxBytes, String picked, InputStream content) throws Exception {
        // Registers the provider under the docs.test authority for each pick.
        Robolectric.setupContentProvider(Documents.class, "docs.test");
        if (content != null) {
            // Gives openInputStream this stream for the picked URI, so a test controls what the
            // read sees, including a stream that throws.
            shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(picked), content);
        }
        K2.Messenger.Reply reply = call("documents", "pickDocument", Map.of("maxBytes", maxBytes));
        // Delivers the picker's answer directly, with the request code the activity used to start
        // the picker.
        activity.onActivityResult(4219, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
        return await(reply);
    }

    @Test
    public void aPickedDocumentComesBackWithItsNameMimeSizeAndBytes() throws Exception {
        Files.write(new File(activity.getFilesDir(), "report.pdf").toPath(), "hello".getBytes());
        // The size column and the limit are both 5, so a document exactly at the limit is
        // accepted.
        K2.Messenger.Reply reply = pick(5, "content://docs.test/5/report.pdf", null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4219, started.requestCode);
        Intent picker = started.intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        assertTrue(picker.hasCategory(Intent.CATEGORY_OPENABLE));
        Map<?, ?> document = (Map<?, ?>) reply.result;
        assertEquals("report.pdf", document.get("name"));
        assertEquals("application/pdf", document.get("mime"));
        assertEquals(5L, document.get("size"));
        assertArrayEquals("hello".getBytes(), (byte[]) document.get("bytes"));
    }

    @Test
    public void oversizedUnreadableCancelledAndReplacedPicks() throws Exception {
        // The meta size 5 is already over the limit 4.
        assertEquals("file_too_large", pick(4, "content://docs.test/5/a.pdf", hello()).errorCode);
        // With no size known the read itself runs: the five bytes of hello pass the limit of 4,
        // and the reply is still file_too_large.
        assertEquals("file_too_large", pick(4, "content://docs.test/unknown/b.pdf", hello()).errorCode);
        // The size 1 fits, so the failure comes from the stream, whose first read throws.
        assertEquals("read_failed", pick(4, "content://docs.test/1/c.pdf", new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        }).errorCode);

        K2.Messenger.Reply first = call("documents", "pickDocument", null);
        K2.Messenger.Reply second = call("documents", "pickDocument", null);
        // Starting the second pick answered the first with null; the cancelled result then answers
        // the second with null.
        assertTrue(first.answered);
        assertNull(first.result);
        activity.onActivityResult(4219, Activity.RESULT_CANCELED, null);
        assertTrue(second.answered);
        assertNull(second.result);
    }

    @Test
    public void withoutAPickerThePickIsRefused() throws Exception {
        // Makes startActivity fail when no activity resolves the intent, as on a device without a
        // document picker.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("picker_unavailable", call("documents", "pickDocument", null).errorCode);
    }

    @Test
    public void aSharedFileIsStagedAndOfferedThroughTheChooser() throws Exception {
        // A staged folder and file dated two hours back, which the share call is expected to
        // delete.
        File old = new File(activity.getCacheDir(), "hoxi_share/old/stale.txt");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[1]);
        old.setLastModified(System.currentTimeMillis() - 2 * 3600_000L);
        old.getParentFile().setLastModified(System.currentTimeMillis() - 2 * 3600_000L);

        // The name's directory part is dropped and the tab and newline each become an underscore,
        // giving we_ird_name.txt; with no mime given, the type is application/octet-stream.
        K2.Messenger.Reply reply = call("documents", "shareFile", Map.of("filename", "../dir/we\tird\nname.txt", "bytes", "data".getBytes()));
        assertEquals(Boolean.TRUE, await(reply).result);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/octet-stream", send.getType());
        assertEquals("we_ird_name.txt", send.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ai.beldalio.app.fileprovider", stream.getAuthority());
        File[] staged = new File(activity.getCacheDir(), "hoxi_share").listFiles();
        // Only the new share's folder remains once the stale one is removed.
        assertEquals(1, staged.length);
        assertArrayEquals("data".getBytes(), Files.readAllBytes(new File(staged[0], "we_ird_name.txt").toPath()));
        assertFalse(old.getParentFile().exists());

        // A name of only .. leaves nothing usable, so the file is offered as file.bin.
        reply = call("documents", "shareFile", Map.of("filename", "..", "mime", "text/plain", "bytes", new byte[0]));
        await(reply);
        assertEquals("file.bin", shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TITLE));
        // A blank name and missing bytes are both refused as invalid_args.
        assertEquals("invalid_args", call("documents", "shareFile", Map.of("filename", " ", "bytes", new byte[1])).errorCode);
        assertEquals("invalid_args", call("documents", "shareFile", Map.of("filename", "a.txt")).errorCode);
    }
}
