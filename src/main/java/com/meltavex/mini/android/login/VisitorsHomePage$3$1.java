/*
 * Makes the home page's headerTipView visible, reaching it through the VisitorsHomePage$3 instance
 * this runnable was created with.
 */
package com.meltavex.mini.android.login;

import android.view.View;

class VisitorsHomePage$3$1 implements Runnable {
    private VisitorsHomePage$3 scrollListener;

    VisitorsHomePage$3$1(VisitorsHomePage$3 scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        this.scrollListener.homePage.headerTipView.setVisibility(View.VISIBLE);
    }

}
