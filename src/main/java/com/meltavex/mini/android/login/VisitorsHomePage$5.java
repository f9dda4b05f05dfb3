package com.meltavex.mini.android.login;

/**
 * The deferred finish: it lets finish() through this time.
 */
class VisitorsHomePage$5 implements Runnable {
    private final VisitorsHomePage homePage;

    VisitorsHomePage$5(VisitorsHomePage page) {
        this.homePage = page;
    }

    @Override
    public void run() {
        this.homePage.canFinish = true;
        this.homePage.finish();
    }
}
