/*
 * Background task that sends a GET to the first URL it is given and yields the HTTP status code.
 * Redirects are not followed, so a 3xx status comes back as is. A null first URL or any
 * IOException yields 0, and the connection is disconnected in the finally block whichever way the
 * try exits.
 */
package com.meltavex.mini.android.log;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class CPCLogSubmitter extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchResponseCode((URL[]) params);
    }

    private static Integer fetchResponseCode(URL urls[]) {
        // Only index 0 is read. An empty array throws ArrayIndexOutOfBoundsException here rather
        // than yielding 0.
        if (urls[0] == null) {
            return Integer.valueOf(0);
        }
        URL url = urls[0];
        int responseCode = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Timeouts in milliseconds: 15 s to connect and 10 s per read. Either one expiring
            // raises an IOException, which maps to 0.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            return Integer.valueOf(connection.getResponseCode());
        } catch (IOException e) {
            responseCode = 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return Integer.valueOf(responseCode);
    }
}
