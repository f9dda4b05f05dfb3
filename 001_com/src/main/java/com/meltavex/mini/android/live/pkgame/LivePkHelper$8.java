package com.meltavex.mini.android.live.pkgame;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.like.UpgradeView;

class LivePkHelper$8 extends Handler {
    private LivePkHelper helper;

    LivePkHelper$8(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UpgradeView upgradeView = new UpgradeView(helper.activityRef.get(), helper.effectLayout, Variables.screenWidthForPortrait / 2
                , Variables.screenHeightForPortrait - Variables.statusBarHeight, 8000);
        upgradeView.startAnimations();
    }
}
