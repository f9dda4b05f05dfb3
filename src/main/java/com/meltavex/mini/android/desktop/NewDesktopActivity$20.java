package com.meltavex.mini.android.desktop;

/**
 * Refreshes the desktop of the held activity, passing false as the second argument.
 */
class NewDesktopActivity$20 implements Runnable {
    private NewDesktopActivity activity;

    NewDesktopActivity$20(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewDesktopActivity.refreshDesktop(this.activity, false);
    }
}
