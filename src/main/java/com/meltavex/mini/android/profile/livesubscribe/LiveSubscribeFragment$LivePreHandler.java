/*
 * Handler that routes the fragment's numbered messages to its methods: 1 uploads the cover, 2
 * publishes, 3 handles the result code, and 1000 hides the progress dialog. It reaches the
 * fragment through a Reference, so messages arriving after the fragment is gone are dropped.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;

class LiveSubscribeFragment$LivePreHandler extends Handler {
    private Reference<LiveSubscribeFragment> fragmentRef = null;

    public LiveSubscribeFragment$LivePreHandler(Reference<LiveSubscribeFragment> ref) {
        this.fragmentRef = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LiveSubscribeFragment fragment = this.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                fragment.uploadImage();
                return;
            case 2:
                fragment.publishPreview();
                return;
            case 3:
                int errorType = 0;
                try {
                    // msg.obj holds the boxed result code posted by the publish callback. A value
                    // that cannot be parsed falls back to 0, which handleTimeResult treats as
                    // success.
                    errorType = Integer.parseInt(msg.obj.toString());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                fragment.handleTimeResult(errorType);
                return;
            case 1000:
                fragment.hideProgress();
                return;
            default:
                return;
        }
    }
}
