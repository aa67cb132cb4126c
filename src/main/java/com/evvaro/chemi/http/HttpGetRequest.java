/*
 * Performs a blocking GET and returns the response body decoded as UTF-8 text. execute builds the
 * final URL, opens a connection with 15 s timeouts, reads the normal or the error stream and
 * always disconnects; readBody does the reading and is shared with HttpPostRequest.
 */
package com.evvaro.chemi.http;

import com.evvaro.chemi.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

/**
 * Blocking GET used by the tasks in task/. The URL is built by HttpUtil.buildUrl, so a bare
 * TBUrlManager address gets "http://" and the apiToken, and the params are URL-encoded.
 */
public class HttpGetRequest {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;

    private static HttpGetRequest instance;

    private HttpGetRequest() {
    }

    public static synchronized HttpGetRequest getInstance() {
        if (instance == null)
            instance = new HttpGetRequest();
        return instance;
    }

    /**
     * Sends the GET and returns the body as UTF-8 text. A timeout is thrown to the caller; any
     * other I/O failure returns null, which JsonParser.parseResponse turns into a null response.
     */
    @SuppressWarnings("unchecked")
    public String execute(String url, Map<String, ?> params) throws SocketTimeoutException {
        // The cast only changes the generic type so the params can be handed to buildUrl; the map
        // itself is used as given.
        String reqUrl = HttpUtil.buildUrl(url, (Map<String, Object>) params);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(reqUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            // For a status of 400 or above the error body is read instead, so a server error
            // message still reaches the caller as text; with no error body, readBody gets null and
            // returns null.
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            return readBody(in);
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end into memory, decodes it as UTF-8 whatever charset the server
     * declared, and closes the stream; null in gives null out.
     */
    static String readBody(InputStream in) throws IOException {
        if (in == null)
            return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
