package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A login made from a share (SHAREUGC_LOGIN_SUCCESS_ACTION) ends the visitor page.
 */
class VisitorsHomePage$8 extends BroadcastReceiver {
    private final VisitorsHomePage homePage;

    VisitorsHomePage$8(VisitorsHomePage page) {
        this.homePage = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION".equals(intent.getAction())) {
            this.homePage.canFinish = true;
            this.homePage.finish();
        }
    }
}
