package com.meltavex.mini.android.desktop;

import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

class NewDesktopActivity$31$1 implements Runnable {
    final NewDesktopActivity$31 outer;

    NewDesktopActivity$31$1(NewDesktopActivity$31 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs only after a response without error, on the UI thread.
        ThemeManager.getInstance().checkThemeState();
        // A desktop opened by a login (not by the stored login, nor by the restart below) keeps
        // the login.
        Intent intent = this.outer.activity.getIntent();
        if (!intent.getBooleanExtra("autoLogin", true) && !intent.hasExtra("extra_show_tab_type")) {
            new LoginBSetRenrenAccountTask(this.outer.activity, new NewDesktopActivity$31$1$1(this)).start(new Void[0]);
        }
    }
}
