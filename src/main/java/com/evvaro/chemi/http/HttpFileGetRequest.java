/*
 * Downloads one URL straight to a file path with HttpURLConnection and reports success as a
 * boolean. The one shared instance keeps no per-call state, and each call opens its own
 * connection, copies the body in 4 KB chunks and always disconnects. Two flags follow the copy so
 * the outer finally can tell a half-written file from a finished one or one never opened.
 */
package com.evvaro.chemi.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET that saves the response body to a file (voice messages, the APK update). Unlike
 * HttpGetRequest, the URL is used as given: callers pass the full resource address.
 */
public class HttpFileGetRequest {

    /**
     * Connecting may take up to 15 s; the 30 s read timeout applies to each blocking read, not to
     * the whole download.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static HttpFileGetRequest instance;

    private HttpFileGetRequest() {
    }

    public static synchronized HttpFileGetRequest getInstance() {
        if (instance == null)
            instance = new HttpFileGetRequest();
        return instance;
    }

    /**
     * Downloads url into savePath, creating its folder if needed. Returns true when the server
     * answered 200 and the whole body was written; otherwise false, and no partial file is left.
     */
    public boolean execute(String url, String savePath) throws IOException {
        File target = new File(savePath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // written means the target has been opened for writing, done means every byte was copied
        // and flushed; only written without done deletes the file.
        boolean written = false;
        boolean done = false;
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            // Any status but 200 returns before the file is opened, so nothing at savePath is
            // created or overwritten.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;

            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            written = true;
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                done = true;
            } finally {
                out.close();
                in.close();
            }
            return true;
        } finally {
            connection.disconnect();
            if (written && !done)
                target.delete();
        }
    }
}
