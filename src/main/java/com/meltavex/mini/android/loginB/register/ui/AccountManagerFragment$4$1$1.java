/*
 * Last step of a third-party account switch. When LoginBSetRenrenAccountTask finishes, it asks
 * Variables to finish activities other than the host and sends the fragment to the desktop. It
 * reaches the fragment through $4$1 and $4.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;
import com.meltavex.mini.android.utils.Variables;

class AccountManagerFragment$4$1$1 implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private AccountManagerFragment$4$1 parent;

    AccountManagerFragment$4$1$1(AccountManagerFragment$4$1 accountManagerFragment$4$1) {
        this.parent = accountManagerFragment$4$1;
    }

    @Override
    public final void onTaskFinished() {
        Variables.finishActivitiesExcept(this.parent.parent.fragment.getHostActivity());
        this.parent.parent.fragment.jumpToDesktop();
    }
}
