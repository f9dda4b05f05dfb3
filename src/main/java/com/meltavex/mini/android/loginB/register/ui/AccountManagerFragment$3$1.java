/*
 * Posted to the UI thread by $3.onLoginSuccess. It starts LoginBSetRenrenAccountTask for the host
 * activity with no arguments, and passes $3$1$1 to run when the task finishes.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class AccountManagerFragment$3$1 implements Runnable {
    final AccountManagerFragment$3 parent;

    AccountManagerFragment$3$1(AccountManagerFragment$3 accountManagerFragment$3) {
        this.parent = accountManagerFragment$3;
    }

    @Override
    public void run() {
        new LoginBSetRenrenAccountTask(this.parent.fragment.getHostActivity(), new AccountManagerFragment$3$1$1(this)).start(new Void[0]);
    }
}
