package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A cancelled third-party login on the welcome page closes the visitor page.
 */
class VisitorsHomePage$7 extends BroadcastReceiver {
    private final VisitorsHomePage homePage;

    VisitorsHomePage$7(VisitorsHomePage page) {
        this.homePage = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VisitorsHomePage.finishIfActionSet(this.homePage, intent);
    }
}
