/*
 * Runs on the UI thread once the token balance is known and shows one of two dialogs. extraCounter
 * holds the balance and joinStatus the cost of joining. A sufficient balance leads to a
 * confirmation dialog stored in exitDialog, and a low one leads to a recharge prompt stored in
 * resultDialog. For example, a balance of 5 against a cost of 5 takes the confirmation branch,
 * because the test is >=.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class LiveGuessGameViewHelperForViewer$8$1 implements Runnable {
    final LiveGuessGameViewHelperForViewer$8 callback;

    LiveGuessGameViewHelperForViewer$8$1(LiveGuessGameViewHelperForViewer$8 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RenrenConceptDialog create;
        // Enough tokens: ask for payment confirmation; otherwise offer a recharge
        if (this.callback.helper.extraCounter >= this.callback.helper.joinStatus) {
            // Each dialog is built once and cached on the helper, so later calls reuse it; the
            // cost shown in its message is the joinStatus value at the time of the first build.
            if (this.callback.helper.exitDialog == null) {
                this.callback.helper.exitDialog = new RenrenConceptDialog$Builder((Activity) this.callback.helper.mContext).setTitle("参加游戏").setMessage("主人，这个游戏消耗" + this.callback.helper.joinStatus + "个人人果哦～").setMessageGravity(1).setNegativeButton("狠心离开", new LiveGuessGameViewHelperForViewer$8$1$2(this)).setPositiveButton("确认支付", new LiveGuessGameViewHelperForViewer$8$1$1(this)).create();
            }
            create = this.callback.helper.exitDialog;
        } else {
            if (this.callback.helper.resultDialog == null) {
                this.callback.helper.resultDialog = new RenrenConceptDialog$Builder((Activity) this.callback.helper.mContext).setTitle("参加游戏").setMessage("主人，你的人人果\n貌似不够参加这个游戏哦～").setMessageGravity(1).setNegativeButton("只想观战", new LiveGuessGameViewHelperForViewer$8$1$4(this)).setPositiveButton("跑去充值", new LiveGuessGameViewHelperForViewer$8$1$3(this)).create();
            }
            create = this.callback.helper.resultDialog;
        }
        create.show();
    }
}
