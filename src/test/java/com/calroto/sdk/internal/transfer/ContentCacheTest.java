/*
 * Checks ContentCache's uploads, downloads, close, eviction and delete against the
 * MessagingStandIn content store, with message parts in a SQLite store. setUp inserts one
 * conversation and message 'm' so every part row can point at message row 1. A part is made with
 * part(), which inserts a message_parts row with size, file path, access time and transfer status
 * and reads it back as a MessagePartChange; reload() reads the row again later to see what the
 * cache wrote. Transfers are driven through the cache's progress callbacks, and server state is
 * read back with HttpTransferClient.
 */
package com.calroto.sdk.internal.transfer;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.internal.TestSession;
import com.calroto.sdk.internal.model.DeleteReason;
import com.calroto.sdk.internal.model.changes.MessagePartChange;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;
import com.calroto.transport.MessagingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The content cache against the messaging stand-in's content store, on the SQLite store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentCacheTest {
    private static final String TYPE = "application/octet-stream";
    /**
     * Each test opens a fresh store and a fresh cache over the same folder, and tearDown closes
     * both.
     */
    private Transactions store;
    private ContentCache cache;
    /**
     * Kept as a field so the eviction test can set a small window on the cache's own config.
     */
    private DefaultTransferConfig config;
    private File folder;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        store = new Transactions(app, "transfer.db", "me");
        folder = new File(app.getCacheDir(), "content");
        config = new DefaultTransferConfig();
        cache = new ContentCache(new TestSession(), config, store, folder, new HttpTransferClient("test-agent"));
        // The message row gets id 1 in the fresh table, which part() hard-codes as
        // message_database_identifier.
        exec("INSERT INTO conversations (object_identifier) VALUES ('c')");
        exec("INSERT INTO messages (object_identifier, conversation_database_identifier) VALUES ('m', 1)");
    }

    @After
    public void tearDown() {
        cache.close();
        store.close();
    }

    private void exec(String sql, Object... args) {
        // Each write runs in its own transaction, ended in finally so a failed statement does not
        // leave the store stuck in one.
        SQLiteDatabase db = store.beginTransaction();
        try {
            db.execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            store.endTransaction(db);
        }
    }

    private MessagePartChange part(String id, long size, File file, long accessTime, TransferStatus status) {
        exec("INSERT INTO message_parts (object_identifier, message_database_identifier, size, file_path, access_time, transfer_status)"
                + " VALUES (?, 1, ?, ?, ?, ?)", uuid(id), size, file == null ? null : file.getPath(), accessTime, status.ordinal());
        return reload(id);
    }

    private MessagePartChange reload(String id) {
        // The URI names message 'm' and the part's UUID, the same pair the inserted row holds.
        return store.getMessagePart(Uri.parse("layer:///messages/m/parts/" + uuid(id)));
    }

    private static String uuid(String name) {
        // nameUUIDFromBytes gives the same UUID for the same name, so a part can be found again by
        // its short name.
        return UUID.nameUUIDFromBytes(name.getBytes()).toString();
    }

    private static byte[] random(int n) {
        byte[] data = new byte[n];
        // The generator is seeded with the length, so data of one size is the same on every run.
        new Random(n).nextBytes(data);
        return data;
    }

    private File file(String name, byte[] data) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static String contentUrl() throws Exception {
        return MessagingStandIn.url() + "content/" + UUID.randomUUID();
    }

    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Offsets 0, 0 ask for the whole body, which is copied byte by byte into memory.
        new HttpTransferClient("test").download(url, 0, 0, body -> {
            try (InputStream in = body.byteStream()) {
                for (int b; (b = in.read()) != -1; ) out.write(b);
            }
        });
        return out.toByteArray();
    }

    /** The server's offset once the broken-off request's bytes have all come in. */
    private static long settledOffset(String url, long total) throws Exception {
        HttpTransferClient client = new HttpTransferClient("test");
        long offset = -1;
        // Queries the offset every 200 ms until two reads in a row agree. Starting from -1 forces
        // at least two queries, letting in-flight bytes land before the value is used.
        for (long now = client.queryUploadOffset(url, total); now != offset; now = client.queryUploadOffset(url, total)) {
            offset = now;
            Thread.sleep(200);
        }
        return offset;
    }

    @Test
    public void interruptedUploadResumesFromTheServersOffset() throws Exception {
        // 600,000 bytes, large enough that the upload is still running when 200,000 bytes have
        // been reported.
        byte[] data = random(600_000);
        MessagePartChange part = part("up", data.length, file("up", data), 1, TransferStatus.AWAITING_UPLOAD);
        String url = contentUrl();
        HttpTransferClient broken = new HttpTransferClient("test");
        try {
            broken.upload(url, part.getLocalFile(), TYPE, 0, (bytes, total) -> {
                // Calling close2 on this client from inside its own progress callback cuts the
                // upload, so upload throws.
                if (bytes > 200_000) broken.close2();
            });
            fail("the upload was cut");
        } catch (Exception expected) {
        }
        long offset = settledOffset(url, data.length);
        // The server kept part of the body: more than nothing, less than the whole.
        assertTrue(offset > 0 && offset < data.length);

        long[] first = {-1};
        // Only the first progress report is kept, to see where the resumed upload started
        // counting.
        cache.upload(part, url, TYPE, (bytes, total) -> {
            if (first[0] < 0) first[0] = bytes;
        });
        // The resumed body starts at the server's offset.
        assertTrue(first[0] > offset && first[0] <= offset + 32768);
        assertArrayEquals(data, download(url));
        assertEquals(TransferStatus.COMPLETE, reload("up").getTransferStatus());
        // The server's offset now equals the full length, so no upload is left open.
        assertEquals(data.length, new HttpTransferClient("test").queryUploadOffset(url, data.length));
    }

    @Test
    public void downloadAsksForTheRestWithRange() throws Exception {
        byte[] data = random(200_000);
        String url = contentUrl();
        // Puts the full 200,000 bytes on the server before the cache downloads.
        new HttpTransferClient("test").upload(url, file("source", data), TYPE, 0, null);
        // The local file already holds the first 50,000 bytes.
        File partial = file("down", Arrays.copyOf(data, 50_000));
        MessagePartChange part = part("down", data.length, partial, 1, TransferStatus.READY_FOR_DOWNLOAD);

        long[] first = {-1};
        cache.download(part, url, data.length, (bytes, total) -> {
            if (first[0] < 0) first[0] = bytes;
        }).get();
        // Counting starts beyond the 50,000 bytes on disk, so only the rest was requested.
        assertTrue(first[0] > 50_000);
        // The rest was appended to the same file, which now matches the source.
        assertArrayEquals(data, Files.readAllBytes(partial.toPath()));
        assertEquals(TransferStatus.COMPLETE, reload("down").getTransferStatus());
    }

    @Test
    public void closeStopsTheTransfers() throws Exception {
        byte[] data = random(600_000);
        MessagePartChange part = part("up", data.length, file("up", data), 1, TransferStatus.AWAITING_UPLOAD);
        String url = contentUrl();
        try {
            cache.upload(part, url, TYPE, (bytes, total) -> {
                // Closing the cache from inside its own upload callback cuts the upload
                // mid-stream.
                if (bytes > 200_000) cache.close();
            });
            fail("the upload was cut");
        } catch (Exception expected) {
        }
        // The status stays UPLOADING, so the part is not marked complete or reset.
        assertEquals(TransferStatus.UPLOADING, reload("up").getTransferStatus());
        long offset = settledOffset(url, data.length);
        assertTrue(offset < data.length);
        // Nothing more is sent once closed.
        cache.upload(part, url, TYPE, null);
        assertEquals(offset, settledOffset(url, data.length));
        assertEquals(TransferStatus.UPLOADING, reload("up").getTransferStatus());
    }

    @Test
    public void evictionTrimsToEightyPercentOfTheWindowOldestFirst() throws Exception {
        // The window is 1000 bytes, so the mark is 800.
        config.setWindowSize(1000);
        String[] ids = {"c", "a", "d", "b"};
        long[] accessTimes = {3, 1, 4, 2};
        for (int i = 0; i < ids.length; i++) {
            // Four 300-byte parts total 1200. Oldest first is a (1), b (2), c (3), d (4). Removing
            // a leaves 900, still above 800; removing b too leaves 600, so c and d stay.
            part(ids[i], 300, file(ids[i], new byte[300]), accessTimes[i], TransferStatus.COMPLETE);
        }
        cache.evict().get();
        assertEquals(600, store.getSize());
        assertFalse(new File(folder, "a").exists());
        assertFalse(new File(folder, "b").exists());
        assertTrue(new File(folder, "c").exists() && new File(folder, "d").exists());
        // An evicted part goes back to READY_FOR_DOWNLOAD so it can be fetched again.
        assertEquals(TransferStatus.READY_FOR_DOWNLOAD, reload("a").getTransferStatus());

        // At or under the mark nothing goes.
        cache.evict().get();
        // 600 is already under the 800 mark, so a second eviction removes nothing.
        assertEquals(600, store.getSize());
    }

    @Test
    public void deleteRemovesContentAndRecordsTheReason() throws Exception {
        File file = file("gone", new byte[10]);
        MessagePartChange part = part("gone", 10, file, 1, TransferStatus.COMPLETE);
        // false is passed for force; the part is COMPLETE, so its content goes anyway.
        cache.delete(part, false, DeleteReason.API).get();
        assertFalse(file.exists());
        MessagePartChange after = reload("gone");
        assertEquals(TransferStatus.READY_FOR_DOWNLOAD, after.getTransferStatus());
        assertNull(after.getLocalFile());
        SQLiteDatabase db = store.beginTransaction();
        try {
            // The pruned column holds the reason's ordinal plus one.
            assertEquals(DeleteReason.API.ordinal() + 1, DatabaseUtils.longForQuery(db,
                    "SELECT pruned FROM message_parts WHERE object_identifier = ?", new String[]{uuid("gone")}));
        } finally {
            store.endTransaction(db);
        }

        // Content not on the server yet stays unless forced.
        File pending = file("pending", new byte[10]);
        // The same unforced delete leaves an AWAITING_UPLOAD part's file and status untouched.
        cache.delete(part("pending", 10, pending, 1, TransferStatus.AWAITING_UPLOAD), false, DeleteReason.API).get();
        assertTrue(pending.exists());
        assertEquals(TransferStatus.AWAITING_UPLOAD, reload("pending").getTransferStatus());
    }
}
