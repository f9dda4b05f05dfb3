/*
 * Adds the activity's web view fragment to its container on a background thread, then starts the
 * fragment's entering animation once that work is done.
 */
package com.meltavex.mini.android.webview;

import android.os.AsyncTask;

class StartAppWebViewActivity$PushAsyncTask extends AsyncTask<Void, Void, Void> {
    private StartAppWebViewActivity activity;

    /**
     * The byte argument is ignored; it only gives package code access to the private constructor.
     */
    StartAppWebViewActivity$PushAsyncTask(StartAppWebViewActivity activity, byte ignored) {
        this(activity);
    }

    private StartAppWebViewActivity$PushAsyncTask(StartAppWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread only after doInBackground returns, so the fragment has already
        // been committed.
        this.activity.appWebViewFragment.startEnterAnimation();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Begin, add and commit must run in this order on the activity's fragment stack; the add
        // targets containerId.
        this.activity.fragmentManager.beginTransaction();
        this.activity.fragmentManager.addFragment(this.activity.containerId, this.activity.appWebViewFragment);
        this.activity.fragmentManager.commit();
        return null;
    }
}
