package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;

class NewDesktopActivity$31$1 implements Runnable {
    final NewDesktopActivity$31 outer;

    NewDesktopActivity$31$1(NewDesktopActivity$31 newDesktopActivity$31) {
        this.outer = newDesktopActivity$31;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs only after a response without error, on the UI thread.
        ThemeManager.getInstance().checkThemeState();
    }
}
