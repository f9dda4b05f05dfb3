/*
 * Sends one statistics request in the background to the URL passed as the first task parameter,
 * and ignores the response. The shared NewsfeedInsertAd.mLock is held for the whole request, so
 * reports from any ad go out one at a time. Redirect following is switched off while the
 * connection opens and switched back on in the finally block. Errors are only printed, and the
 * task's result is always null.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.AsyncTask;

import com.meltavex.mini.android.utils.Methods;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class NewsfeedInsertAd$StatisticsTask extends
        AsyncTask {

    @Override
    protected Object doInBackground(Object... params) {

        Object result = null;
        // The first parameter must be a String URL. Calling execute with no parameters throws
        // ArrayIndexOutOfBoundsException here, before the lock is taken.
        String strUrl = (String) params[0];
        synchronized (NewsfeedInsertAd.mLock) {
            // HttpURLConnection.setFollowRedirects is a static, process-wide setting that applies
            // to connections created after it. Changing it inside the lock keeps one task's
            // restore from overlapping another task's disable.
            HttpURLConnection.setFollowRedirects(false);
            Methods.logInfo("send Statistics " + strUrl);
            InputStream inputStream = null;
            try {
                URL url = new URL(strUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5 * 1000);
                // getInputStream is what actually sends the request. The body is never read, and
                // the stream is only closed afterwards.
                inputStream = conn.getInputStream();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Redirects are restored before close. If opening failed, inputStream is still
                    // null, close throws, and that exception is swallowed, so the restore must
                    // come first.
                    HttpURLConnection.setFollowRedirects(true);
                    inputStream.close();
                } catch (Exception e) {
                    // nothing
                }
            }
        }
        return result;
    }
    
 }
