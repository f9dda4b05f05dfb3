/*
 * Runnable posted to the UI thread when the first-recharge check returns 0. It logs the event,
 * then shows a NeverPayDialog with the fragment's mName and userAvatarUrl and with $26$1$1$1$1 as
 * its click listener.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.profile.dialog.NeverPayDialog;
import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveGiftMallFragment$26$1$1$1 implements Runnable {
    final LiveGiftMallFragment$26$1$1 outer;

    LiveGiftMallFragment$26$1$1$1(LiveGiftMallFragment$26$1$1 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        OpLog.forPage("Bq").setAction("Ae").setSubAction("Aa").commit();
        NeverPayDialog neverPayDialog = new NeverPayDialog(this.outer.outer.outer.fragment.getActivity());
        neverPayDialog.setName(this.outer.outer.outer.fragment.mName).setImageUrl(this.outer.outer.outer.fragment.userAvatarUrl).setOnClickListener2(new LiveGiftMallFragment$26$1$1$1$1(this)).show();
    }
}
