package com.obvadex.donewssdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP GET and form POST. Failures, including a status other than 200, are thrown.
 */
public class HttpService {
    private static final int TIMEOUT = 10 * 1000;
    private static final String DEFAULT_ENCODING = "UTF-8";

    public static String doGet(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("GET");
        try {
            return readResponse(conn, DEFAULT_ENCODING);
        } finally {
            conn.disconnect();
        }
    }

    public static String doPost(String url, Map<String, String> params) throws Exception {
        return doPost(url, params, DEFAULT_ENCODING);
    }

    public static String doPost(String url, Map<String, String> params, String encoding) throws Exception {
        if (encoding == null || encoding.length() == 0) {
            encoding = DEFAULT_ENCODING;
        }
        byte[] body = encodeParams(params, encoding).getBytes(encoding);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
        conn.setRequestProperty("Content-Length", String.valueOf(body.length));
        try {
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return readResponse(conn, encoding);
        } finally {
            conn.disconnect();
        }
    }

    public static String post(String url, Map<String, String> params) throws Exception {
        return doPost(url, params, DEFAULT_ENCODING);
    }

    /**
     * The ad request is a form POST of the request parameters.
     */
    public static String postAdRequest(String url, Map<String, String> params) throws Exception {
        return doPost(url, params, DEFAULT_ENCODING);
    }

    private static String encodeParams(Map<String, String> params, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), encoding)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), encoding));
            }
        }
        return sb.toString();
    }

    private static String readResponse(HttpURLConnection conn, String encoding) throws IOException {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString(encoding);
        } finally {
            in.close();
        }
    }
}
