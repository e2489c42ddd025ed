package com.braterex.texteffect;

import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for the app's background work, and Bmob tables of a test's own. */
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
}
