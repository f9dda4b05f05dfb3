package com.lorletec.adcore.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lorletec.adcore.net.callback.HttpCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Logging, small stored values and display helpers of the ad SDK, and its connections.
 * <p>
 * The connections are a stand-in for the ad service (not rebuilt here): no request leaves the
 * device, and every request is answered with an empty JSON object ("{}"), which the SDK reads as
 * "no ad".
 */
public class HttpUtils {
    private static final String TAG = "lorletec";
    private static final String PREFS_NAME = "lorletec_storage";
    static final String NO_AD_ANSWER = "{}";

    private static SharedPreferences storage;

    public enum HTTP_METHOD {
        GET, POST
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWarning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static synchronized void initStorage(Context context) {
        if (storage == null && context != null) {
            storage = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * "" when the value is missing or initStorage was never called.
     */
    public static String getStoredValue(String key) {
        return storage == null ? "" : storage.getString(key, "");
    }

    public static void putStoredValue(String key, String value) {
        if (storage != null) {
            storage.edit().putString(key, value).apply();
        }
    }

    public static URLConnection openHttpConnection(String url, Map<String, String> headers, HTTP_METHOD method,
                                                   HttpCallback callback) throws Exception {
        return new NoAdConnection(new URL(url), method);
    }

    public static URLConnection openHttpsConnection(String url, Map<String, String> headers, HTTP_METHOD method,
                                                    HttpCallback callback) throws Exception {
        return new NoAdConnection(new URL(url), method);
    }

    public final int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * One dp, at least one pixel.
     */
    public final float getLineWidth(Context context) {
        return Math.max(1F, context.getResources().getDisplayMetrics().density);
    }

    public final Rect getScreenRect(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /**
     * Answers 200 with the "no ad" body without any network access.
     */
    private static final class NoAdConnection extends HttpURLConnection {
        NoAdConnection(URL url, HTTP_METHOD method) {
            super(url);
            this.method = method == HTTP_METHOD.POST ? "POST" : "GET";
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public int getResponseCode() {
            return HTTP_OK;
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(NO_AD_ANSWER.getBytes());
        }
    }
}
