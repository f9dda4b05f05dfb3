/*
 * Dismiss listener of the share dialog that follows a successful publish. It leaves the screen
 * through goBack and shows a toast, and does neither when the activity is null.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.content.DialogInterface;

import com.meltavex.mini.android.utils.Methods;

class LiveSubscribeFragment$9 implements DialogInterface.OnDismissListener {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$9(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.activity != null) {
            this.fragment.activity.goBack();
            Methods.showToast("发布直播预告成功", true);
        }
    }
}
