/*
 * Runnable that asks the shared ThemeManager instance to re-check its theme state; it uses nothing
 * from its enclosing object.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;

class NewDesktopActivity$26$1 implements Runnable {
    private NewDesktopActivity$26 outer;

    NewDesktopActivity$26$1(NewDesktopActivity$26 newDesktopActivity$26) {
    }

    @Override
    public final void run() {
        ThemeManager.getInstance().checkThemeState();
    }
}
