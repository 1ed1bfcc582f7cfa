/*
 * Stand-in for UpdateService of me.shenfan.updateapp (an app-update downloader no registry here
 * serves): Builder.create(url).build(context) downloads the file at url, on a background thread,
 * into the app's external files folder "Download" under the URL's last path segment. It shows no
 * notification and does not start the installer. Only the members the app calls.
 */
package me.shenfan.updateapp;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService {

    /** Where build() puts the file of url. */
    public static File target(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, Uri.parse(url).getLastPathSegment());
    }

    public static class Builder {
        private final String url;

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder build(Context context) {
            File file = target(context, url);
            new Thread(() -> download(file), "UpdateService").start();
            return this;
        }

        private void download(File file) {
            File part = new File(file.getPath() + ".part");
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    conn.disconnect();
                }
                part.renameTo(file);
            } catch (Exception e) {
                part.delete();
            }
        }
    }
}
