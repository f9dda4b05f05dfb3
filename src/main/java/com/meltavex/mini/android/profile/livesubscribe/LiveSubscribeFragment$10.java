/*
 * Positive-button handler of the exit-confirmation dialog; it calls the hosting activity's goBack
 * and does nothing when the fragment holds no activity.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.view.View;

class LiveSubscribeFragment$10 implements View.OnClickListener {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$10(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.activity != null) {
            this.fragment.activity.goBack();
        }
    }
}
