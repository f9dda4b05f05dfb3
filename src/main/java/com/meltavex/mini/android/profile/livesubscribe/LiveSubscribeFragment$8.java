/*
 * Click handler on the fragment's wrapped center view; each click opens the exit confirmation.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.view.View;

class LiveSubscribeFragment$8 implements View.OnClickListener {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$8(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showExitConfirm();
    }
}
