/*
 * Handler subclass backing the home page's handler field; every message goes to Handler's default
 * handleMessage, which does nothing.
 */
package com.meltavex.mini.android.login;

import android.os.Handler;
import android.os.Message;

class VisitorsHomePage$1 extends Handler {
    private VisitorsHomePage homePage;

    VisitorsHomePage$1(VisitorsHomePage page) {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
