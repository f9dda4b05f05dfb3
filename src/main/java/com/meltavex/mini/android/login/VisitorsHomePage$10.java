/*
 * Runnable that runs LoginUtils$SetRenrenAccountManagerrTask for the home page with a new
 * LoginUtils, true, and the page's activity twice; handleLoginSuccess posts it to the UI thread.
 */
package com.meltavex.mini.android.login;

import java.util.Objects;

class VisitorsHomePage$10 implements Runnable {
    private VisitorsHomePage homePage;

    VisitorsHomePage$10(VisitorsHomePage page) {
        homePage  = page;
    }

    @Override
    public void run() {
        new LoginUtils$SetRenrenAccountManagerrTask(
                Objects.requireNonNull(new LoginUtils()),
                true, homePage.activity, homePage.activity
        ).execute();
    }
}
