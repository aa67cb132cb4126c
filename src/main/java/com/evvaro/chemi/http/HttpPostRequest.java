/*
 * Sends params and files to a URL as one multipart/form-data POST and returns the response text.
 * execute builds one boundary per call, writes every text part, then every file part, then the
 * closing delimiter, closes the body stream and only then reads the response. writeTextPart and
 * writeFilePart each emit one part that starts with the boundary line and ends with CRLF.
 */
package com.evvaro.chemi.http;

import com.evvaro.chemi.util.HttpUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Multipart/form-data POST used by the upload tasks. The URL gets "http://" and the apiToken the
 * same way as a GET; the params go as text parts and each file as a file part. A files value may
 * be a File or a File[] (several parts under the same name).
 */
public class HttpPostRequest {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * There is no singleton here; the object holds no state, so a new one per upload is enough.
     */
    public HttpPostRequest() {
    }

    /**
     * Returns the response body as a String (typed Object, which callers cast).
     */
    public Object execute(String url, Map<String, ?> params, Map<String, ?> files) throws Exception {
        // No params are handed to buildUrl; the form fields travel only in the body as text parts.
        String reqUrl = HttpUtil.buildUrl(url, null);
        // The same boundary string must appear in the Content-Type header and in every part
        // delimiter, so it is built once per call.
        String boundary = "----ChemiBoundary" + System.currentTimeMillis();

        HttpURLConnection connection = (HttpURLConnection) new URL(reqUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // A null value is sent as the text "null", since String.valueOf turns null
                    // into that string.
                    writeTextPart(out, boundary, entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            if (files != null) {
                for (Map.Entry<String, ?> entry : files.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof File) {
                        writeFilePart(out, boundary, entry.getKey(), (File) value);
                    } else if (value instanceof File[]) {
                        for (File file : (File[]) value) {
                            if (file != null)
                                writeFilePart(out, boundary, entry.getKey(), file);
                        }
                    }
                }
            }
            // The closing delimiter has -- after the boundary as well; it tells the server that
            // the last part has ended.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            return HttpGetRequest.readBody(in);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * One text part is the delimiter line, a Content-Disposition naming the field, a UTF-8 text
     * content type, a blank line, then the value followed by CRLF.
     */
    private void writeTextPart(OutputStream out, String boundary, String name, String value) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX).append(boundary).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_END);
        sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
        sb.append(LINE_END);
        sb.append(value).append(LINE_END);
        out.write(sb.toString().getBytes("UTF-8"));
    }

    private void writeFilePart(OutputStream out, String boundary, String name, File file) throws IOException {
        // The content type is guessed from the file name's extension; a name the platform does not
        // recognise falls back to application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null)
            contentType = "application/octet-stream";
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX).append(boundary).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name)
                .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
        sb.append("Content-Type: ").append(contentType).append(LINE_END);
        sb.append(LINE_END);
        out.write(sb.toString().getBytes("UTF-8"));

        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // The CRLF after the raw bytes ends this part, so the next delimiter starts on its own
        // line.
        out.write(LINE_END.getBytes("UTF-8"));
    }
}
