package com.meltavex.mini.android.live.pkgame;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.like.UpgradeView;

class LivePkHelper$8 extends Handler {
    private LivePkHelper helper;

    LivePkHelper$8(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The view measures the screen itself and spreads its bubbles over the effect layout.
        UpgradeView upgradeView = new UpgradeView(helper.activityRef.get(), helper.effectLayout);
        upgradeView.startAnimations();
    }
}
