/*
 * Does no background work; its only effect is calling showAdvertisement from onPostExecute on the
 * UI thread, so the page is revealed in a later main-thread step rather than inline.
 */
package com.meltavex.mini.android.webview;

import android.os.AsyncTask;

class AdvertisementWebViewFragmentWithoutCookie$StartLoadAdvertisementTask
        extends AsyncTask<Void, Void, Void> {
    private AdvertisementWebViewFragmentWithoutCookie owner;

    AdvertisementWebViewFragmentWithoutCookie$StartLoadAdvertisementTask(
            AdvertisementWebViewFragmentWithoutCookie owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        AdvertisementWebViewFragmentWithoutCookie.showAdvertisement(owner);
    }
}
