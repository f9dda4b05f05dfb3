/*
 * Posted to the UI thread by $4.onLoginSuccess. It starts LoginBSetRenrenAccountTask for the host
 * activity with no arguments, and passes $4$1$1 to run when the task finishes.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class AccountManagerFragment$4$1 implements Runnable {
    final AccountManagerFragment$4 parent;

    AccountManagerFragment$4$1(AccountManagerFragment$4 accountManagerFragment$4) {
        this.parent = accountManagerFragment$4;
    }

    @Override
    public void run() {
        new LoginBSetRenrenAccountTask(this.parent.fragment.getHostActivity(), new AccountManagerFragment$4$1$1(this)).start(new Void[0]);
    }
}
