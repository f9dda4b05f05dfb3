package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A finished login (the login page's finish broadcast) closes the visitor page.
 */
class VisitorsHomePage$6 extends BroadcastReceiver {
    private final VisitorsHomePage homePage;

    VisitorsHomePage$6(VisitorsHomePage page) {
        this.homePage = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VisitorsHomePage.finishIfActionSet(this.homePage, intent);
    }
}
