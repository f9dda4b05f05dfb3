package com.meltavex.mini.android.desktop;

/**
 * Calls refreshTabBubbleOf on the activity; posted to the UI thread.
 */
class NewDesktopActivity$32$1 implements Runnable {
    private NewDesktopActivity$32 outer;

    NewDesktopActivity$32$1(NewDesktopActivity$32 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        NewDesktopActivity.refreshTabBubbleOf(this.outer.activity);
    }
}
