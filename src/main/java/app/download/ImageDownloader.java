/*
 * Opens the URL, decodes the stream into a bitmap and stores it in NotificationHelper.images under
 * name. Any failure is only printed and leaves the cache untouched. It runs on whatever thread
 * calls run().
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvaren.famtrack.ui.FamilyTracker;

import java.io.InputStream;
import java.net.URL;

import app.helpers.NotificationHelper;

/**
 * Downloads a member's picture (on the thread that runs it) into the picture cache under the member's first
 * name; the member's marker takes it from there.
 */
public class ImageDownloader implements Runnable {
    public final FamilyTracker tracker;
    public final URL url;
    public final String name;

    public ImageDownloader(FamilyTracker tracker, URL url, String name) {
        this.tracker = tracker;
        this.url = url;
        this.name = name;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = url.openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; nothing is stored then, so an
            // earlier picture under the same name stays.
            if (bitmap != null)
                NotificationHelper.images.put(name, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
