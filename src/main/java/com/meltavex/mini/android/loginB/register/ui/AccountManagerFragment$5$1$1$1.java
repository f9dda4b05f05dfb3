/*
 * Last step after the add-account dialog hits one of its three handled error codes and the
 * follow-up login succeeds. It asks Variables to finish activities other than the host and moves
 * to the desktop, reaching the fragment through three parent links.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;
import com.meltavex.mini.android.utils.Variables;

class AccountManagerFragment$5$1$1$1 implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private AccountManagerFragment$5$1$1 parent;

    AccountManagerFragment$5$1$1$1(AccountManagerFragment$5$1$1 accountManagerFragment$5$1$1) {
        this.parent = accountManagerFragment$5$1$1;
    }

    @Override
    public final void onTaskFinished() {
        Variables.finishActivitiesExcept(this.parent.parent.parent.fragment.getHostActivity());
        this.parent.parent.parent.fragment.jumpToDesktop();
    }
}
