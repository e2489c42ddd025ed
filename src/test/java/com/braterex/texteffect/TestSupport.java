package com.braterex.texteffect;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the app's background work, Bmob tables of a test's own, and the
 * media-store entry of a save.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Lets the background threads (Bmob answers, Glide, downloads, saves) finish and runs what they
     * posted to the main thread, including delayed messages up to the given time.
     */
    public static void settle(long millis) {
        for (long waited = 0; waited <= millis; waited += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Writes a Bmob table (a JSON array) into dir and points the Bmob stand-in at dir. */
    public static void table(File dir, String name, String json) throws IOException {
        try (FileWriter writer = new FileWriter(new File(dir, name + ".json"))) {
            writer.write(json);
        }
        System.setProperty("bmob.data", dir.getAbsolutePath());
    }

    /** The media-store entry named like the saved file opens, through the resolver, to its type, width and height. */
    public static void assertMediaEntryOpensTo(ContentResolver resolver, String path) throws IOException {
        BitmapFactory.Options saved = new BitmapFactory.Options(), entry = new BitmapFactory.Options();
        saved.inJustDecodeBounds = entry.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, saved);
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DISPLAY_NAME + "=?",
                new String[]{new File(path).getName()}, null)) {
            assertTrue(row.moveToFirst());
            try (InputStream in = resolver.openInputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)))) {
                BitmapFactory.decodeStream(in, null, entry);
            }
        }
        assertEquals(saved.outMimeType, entry.outMimeType);
        assertEquals(saved.outWidth, entry.outWidth);
        assertEquals(saved.outHeight, entry.outHeight);
    }
}
