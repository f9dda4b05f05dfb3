/*
 * Runnable posted on login success. It starts LoginBSetRenrenAccountTask on the UI thread with
 * NewDesktopActivity$36$1$1 as its finish callback.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class NewDesktopActivity$36$1 implements Runnable {
    final NewDesktopActivity$36 listener;

    NewDesktopActivity$36$1(NewDesktopActivity$36 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        new LoginBSetRenrenAccountTask(this.listener.activity, new NewDesktopActivity$36$1$1(this)).start(new Void[0]);
    }
}
