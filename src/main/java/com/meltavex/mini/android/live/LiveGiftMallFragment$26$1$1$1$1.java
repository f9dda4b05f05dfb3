/*
 * Click handler on the never-pay dialog. It logs the click, then creates and shows a new
 * FirstPayDialog with $26$1$1$1$1$1 as its confirm listener.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.profile.dialog.FirstPayDialog;
import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveGiftMallFragment$26$1$1$1$1 implements View.OnClickListener {
    final LiveGiftMallFragment$26$1$1$1 outer;

    LiveGiftMallFragment$26$1$1$1$1(LiveGiftMallFragment$26$1$1$1 outer) {
        this.outer = outer;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forPage("Bq").setAction("Ae").commit();
        // The dialog is stored on the fragment so the confirm handler reads isPaySelected from
        // this same instance. Each click replaces the dialog stored before.
        this.outer.outer.outer.outer.fragment.firstPayDialog = new FirstPayDialog(this.outer.outer.outer.outer.fragment.getActivity());
        this.outer.outer.outer.outer.fragment.firstPayDialog.setConfirmListener(new LiveGiftMallFragment$26$1$1$1$1$1(this)).show();
    }
}
