/*
 * Runs on the UI thread after a session failure. It starts NewDesktopActivity with
 * is_session_key_failure set to true and FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
 * desktop instance are cleared, then finishes the fragment's activity.
 */
package com.meltavex.mini.android.webview;

import android.content.Intent;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class AdvertisementWebViewFragmentWithoutCookie$1 implements Runnable {
    private AdvertisementWebViewFragmentWithoutCookie owner;

    AdvertisementWebViewFragmentWithoutCookie$1(AdvertisementWebViewFragmentWithoutCookie advertisementWebViewFragmentWithoutCookie) {
        owner = advertisementWebViewFragmentWithoutCookie;
    }

    @Override
    public void run() {
        Intent it = new Intent(owner.mActivity, NewDesktopActivity.class);
        it.putExtra("is_session_key_failure", true);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.mActivity.startActivity(it);
        owner.mActivity.finish();
    }
}
