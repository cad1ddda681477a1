/*
 * Sends form-encoded POST requests to a fixed base URL, one new thread per call, and hands the
 * outcome to a listener on the main thread. requestPost opens the connection, writes the body
 * built by encode, reads a 200 body with read, and posts the result through a Handler on the main
 * Looper. Only status 200 reaches onResult; other statuses and early IOExceptions go to onError.
 */
package com.m3839.sdk.common.http.loader;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP 请求：在子线程发送，结果回到主线程
 */
public class HttpLoader {

    /**
     * Code passed to onError when no HTTP answer came.
     */
    public static final int NETWORK_ERROR = -1;

    private final String host;

    public HttpLoader(String host) {
        this.host = host;
    }

    /**
     * POST params form-encoded to host + path; an HTTP 200 body goes to onResult, anything else
     * to onError.
     */
    public void requestPost(final String path, final Map params, final Map headers,
                            final SimpleHttpRequestListener listener) {
        // Bound to the main Looper whatever thread calls, so the listener always runs on the main
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays NETWORK_ERROR when an exception comes before a response code is read.
                int code = NETWORK_ERROR;
                String message;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(host + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // 10 s each to connect and to read; a timeout arrives as an IOException.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Set after Content-Type, so a Content-Type in the map replaces the form type.
                    for (Object key : headers.keySet()) {
                        conn.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // For any status other than 200 the reason phrase, e.g. "Not Found", becomes
                    // the error message.
                    message = code == 200 ? read(conn.getInputStream()) : conn.getResponseMessage();
                } catch (IOException e) {
                    message = e.toString();
                }
                final int resultCode = code;
                final String result = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 200) {
                            listener.onResult(result);
                        } else {
                            listener.onError(resultCode, result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * URL-encodes keys and values as UTF-8 and joins them with '&', so a → "1 b" and c → "x&y"
     * give a=1+b&c=x%26y; order follows the map's iteration, and null becomes "null".
     */
    private static String encode(Map params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Object key : params.keySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        return body.toString();
    }

    /**
     * Collects the whole body in 4 KB chunks and decodes it once at the end, so a UTF-8 character
     * split across chunks stays intact.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
