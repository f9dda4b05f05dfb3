/*
 * Confirm callback of the preview dialog; it posts message 1, and the fragment's handler then runs
 * uploadImage.
 */
package com.meltavex.mini.android.profile.livesubscribe;

class LiveSubscribeFragment$3 implements LiveSubscribePreDialog.OnConfirmLiveSubscribe {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$3(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void confirm() {
        this.fragment.mHandler.sendEmptyMessage(1);
    }
}
