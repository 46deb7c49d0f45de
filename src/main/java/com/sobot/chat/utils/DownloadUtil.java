/*
 * Copies a URL's body into a file on a new thread. Percentage progress, success and failure are
 * reported through a handler on the main looper. A failed download deletes the partial file and
 * reports the URL as the message, with code -1.
 */
package com.sobot.chat.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtil {
    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFailure(Exception exception, String message, int code);
    }

    public static void download(String url, File file, DownloadCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                // -1 when the server gives no length; progress is then never reported.
                long length = connection.getContentLength();
                // Both streams close before onSuccess is posted, so the file is complete when the
                // callback sees it.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The divisor is never below done, so the value stops at 100. For example,
                        // 8192 of 20000 bytes gives 40, and a body longer than its stated length
                        // cannot pass 100.
                        int progress = (int) (done * 100 / Math.max(length, done));
                        if (length > 0) mainHandler.post(() -> callback.onProgress(progress));
                    }
                }
                mainHandler.post(() -> callback.onSuccess(file));
            } catch (Exception e) {
                file.delete();
                mainHandler.post(() -> callback.onFailure(e, url, -1));
            }
        }).start();
    }
}
