/*
 * Click handler that passes the fragment's activity and userId to
 * UrlConcatUtil.showBuyGuardForUser. The view argument is ignored, so the same action runs for any
 * view the listener is attached to.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.live.util.UrlConcatUtil;

class LiveGiftMallFragment$23 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$23(LiveGiftMallFragment liveGiftMallFragment) {
        this.fragment = liveGiftMallFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Passes the fragment's userId and the fixed value 8 to UrlConcatUtil.showBuyGuardForUser.
        UrlConcatUtil.showBuyGuardForUser(this.fragment.activity, this.fragment.userId, 8);
    }
}
