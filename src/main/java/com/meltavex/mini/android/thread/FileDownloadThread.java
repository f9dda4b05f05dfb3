/*
 * Downloads one URL to a local cache file on its own thread and reports the file path through
 * OnDolowdFinishedListener. run derives a file name from the URL's hash code. If that file already
 * exists, it reports the cached copy at once. Otherwise it streams the response to a temporary
 * file and then moves it into place. The listener is called on this background thread, not on the
 * thread that started it.
 */
package com.meltavex.mini.android.thread;

import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadThread extends Thread {

    private String mUrl;

    private OnDolowdFinishedListener listener;

    public FileDownloadThread(String url, OnDolowdFinishedListener listener) {
        this.mUrl = url;
        this.listener = listener;

    }

    @Override
    public void run() {
        if (mUrl == null) {
            return;
        }
        HttpURLConnection conn = null;
        FileOutputStream output = null;
        // The file name is the decimal hashCode of the URL, so it can be negative, e.g.
        // "-1234567"; the same URL always maps to the same name.
        String path = "" + mUrl.hashCode();
        String filePath = Methods.getFilesSubDir("gif/mount") + "/" + path;
        File file = new File(filePath);
        // A file at the final name counts as a finished download and is reported without any
        // network access.
        if (file.exists()) {
            if (listener != null) {
                listener.onFinished(file.getAbsolutePath());
            }
            return;
        }
        try {
            // download into a temporary file that is renamed once complete
            String temp = filePath + "_l";
            File tempFile = new File(temp);
            // Creating the stream truncates any temp file left by an earlier attempt.
            output = new FileOutputStream(tempFile);
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            // The Range header asks for the whole body from byte 0; both timeouts are 30 seconds.
            conn.setRequestProperty("RANGE", "bytes=0-");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Only 2xx responses are copied; any other code ends the run without calling the
            // listener.
            if (responseCode >= 200 && responseCode < 300) {
                InputStream input = conn.getInputStream();
                byte[] buffer = new byte[4096];
                do {
                    int count = input.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    output.write(buffer, 0, count);
                } while(true);
                output.flush();
                input.close();
                output.close();
                // The listener fires only if the rename succeeds, so a partial download never
                // takes the final name that the cache check tests.
                if(tempFile.renameTo(file) && listener != null) {
                    listener.onFinished(file.getAbsolutePath());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception, so the connection is released and
            // the stream closed even when the copy stops halfway.
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public interface OnDolowdFinishedListener {
        void onFinished(String file);
    }

}
