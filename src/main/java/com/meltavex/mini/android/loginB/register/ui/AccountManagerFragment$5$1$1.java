/*
 * Posted to the UI thread by $5$1.onLoginSuccess. It starts LoginBSetRenrenAccountTask for the
 * host activity and passes $5$1$1 to run when the task finishes.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class AccountManagerFragment$5$1$1 implements Runnable {
    final AccountManagerFragment$5$1 parent;

    AccountManagerFragment$5$1$1(AccountManagerFragment$5$1 accountManagerFragment$5$1) {
        this.parent = accountManagerFragment$5$1;
    }

    @Override
    public void run() {
        new LoginBSetRenrenAccountTask(this.parent.parent.fragment.getHostActivity(), new AccountManagerFragment$5$1$1$1(this)).start(new Void[0]);
    }
}
