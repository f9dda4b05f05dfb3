/*
 * Dismiss listener passed to the preview dialog; when that dialog closes, this listener takes no
 * action.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.content.DialogInterface;

class LiveSubscribeFragment$1 implements DialogInterface.OnDismissListener {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$1(LiveSubscribeFragment f) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
