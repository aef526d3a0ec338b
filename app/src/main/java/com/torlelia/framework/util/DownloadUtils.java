/*
 * Downloads a URL or copies a stream into a file. It writes to a sibling ".part" file first and
 * renames it into place, so the target name appears only once the copy has finished.
 */
package com.torlelia.framework.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {
    public static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any non-200 status throws IOException with the code and message, before any file is
            // written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            copy(connection.getInputStream(), file);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * This method closes in itself, so callers must not reuse the stream; AssetsUtils calls it as
     * well.
     */
    static void copy(InputStream in, File file) throws IOException {
        // For example, plugin.apk is written as plugin.apk.part.
        File part = new File(file.getPath() + ".part");
        try (InputStream input = in; OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The rename runs after both streams are closed; if it fails, the .part file is left
        // behind.
        if (!part.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
    }
}
