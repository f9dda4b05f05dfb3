/*
 * Positive button of the not-enough-tokens dialog: it commits an operation log entry and opens the
 * token recharge screen with no arguments.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;

class LiveGuessGameViewHelperForViewer$8$1$3 implements View.OnClickListener {
    private LiveGuessGameViewHelperForViewer$8$1 dialogTask;

    LiveGuessGameViewHelperForViewer$8$1$3(LiveGuessGameViewHelperForViewer$8$1 dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Br").withAction("Ab").commit();
        // The helper's mContext is cast to Activity before being passed as the Context, so it must
        // be an activity.
        TokenMoneyRechargeFragment.launch((Context) (Activity) this.dialogTask.callback.helper.mContext, (Bundle) null);
    }
}
