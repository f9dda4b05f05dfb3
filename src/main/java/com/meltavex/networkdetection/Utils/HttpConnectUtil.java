package com.meltavex.networkdetection.Utils;

import com.meltavex.networkdetection.detectlog.HttpResponseData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The probe requests of the network detection. A request carries the detection's session id in
 * the "sessionid" header, and a server may hand a new one back in the same header.
 */
public class HttpConnectUtil {
    private static final int TIMEOUT_MS = 15000;
    private static final String SESSION_HEADER = "sessionid";

    public interface HttpResponseListener {
        void onResponse(String host, HttpResponseData detectLog);
    }

    /**
     * GETs url on the calling thread. Never null: a failed request gives a response code of -1
     * and an empty body.
     */
    public static HttpResponseData requestSync(String url, String sessionId) {
        HttpResponseData data = new HttpResponseData();
        data.requestUrl = url;
        data.sessionId = sessionId != null ? sessionId : "";
        data.connectionTimeout = TIMEOUT_MS;
        data.requestTimeMillis = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            if (sessionId != null && sessionId.length() > 0) {
                connection.setRequestProperty(SESSION_HEADER, sessionId);
            }
            data.responseCode = connection.getResponseCode();
            data.responseMessage = connection.getResponseMessage();
            data.contentType = connection.getContentType();
            data.encodingType = connection.getContentEncoding();
            data.headers = connection.getHeaderFields();
            String returnedSession = connection.getHeaderField(SESSION_HEADER);
            if (returnedSession != null && returnedSession.length() > 0) {
                data.sessionId = returnedSession;
            }
            InputStream is = data.responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = is != null ? readAll(is) : new byte[0];
            data.contentLength = body.length;
            data.contentValue = new String(body, "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            data.responseCode = -1;
            data.responseMessage = String.valueOf(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            data.responseTimeMillis = System.currentTimeMillis();
        }
        return data;
    }

    /**
     * requestSync on a thread of its own; the listener gets the URL and the response there.
     */
    public static void requestAsync(final String url, final String sessionId, final HttpResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponseData data = requestSync(url, sessionId);
                if (listener != null) {
                    listener.onResponse(url, data);
                }
            }
        }, "NetworkDetect").start();
    }

    /**
     * POSTs content as UTF-8 text; returns the status code, or -1 when the request fails.
     */
    public static int postLog(String url, String content) {
        HttpURLConnection connection = null;
        try {
            byte[] body = content.getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream os = connection.getOutputStream();
            os.write(body);
            os.close();
            return connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream is) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            is.close();
        }
    }
}
