/*
 * Runs on the UI thread to hand a failed share-detail response to the fragment's handleError,
 * reaching the fragment through the response runnable and its listener.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.utils.json.JsonObject;

class ShareLinkErrorRunnable implements Runnable {
    private JsonObject json;
    private ShareLinkResponseRunnable outer;

    ShareLinkErrorRunnable(ShareLinkResponseRunnable shareLinkResponseRunnable, JsonObject jsonObject) {
        this.outer = shareLinkResponseRunnable;
        this.json = jsonObject;
    }

    @Override
    public void run() {
        outer.listener.fragment.handleError(json);
    }
}
