package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.manager.AccountManager;
import com.meltavex.mini.android.loginB.register.adapter.AccountManagerAdapter;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * Deletes by list index directly, with no offset, unlike row taps.
 */
class AccountManagerFragment$2 implements AccountManagerAdapter.OnDeleteAccountListener {
    private AccountManagerFragment fragment;

    AccountManagerFragment$2(AccountManagerFragment accountManagerFragment) {
        this.fragment = accountManagerFragment;
    }

    @Override
    public final void onDeleteAccount(int to_delete) {
        Methods.showToast("删除" + this.fragment.profileList.get(to_delete).user_name, false);
        // Deleting the active account first moves the session elsewhere.
        if (Variables.user_id == this.fragment.profileList.get(to_delete).uid) {
            // 当前的登录账号，做切换账号操作
            if (this.fragment.profileList.size() > 2) {
                // More than two entries means another account exists besides the placeholder. The
                // switch targets the entry right after the deleted one, or the one before it when
                // the deleted one is the last real account.
                int switch_to = to_delete + 1 < this.fragment.profileList.size() - 1 ? to_delete + 1 : to_delete - 1;
                OpLog.forKey("Ho").subKey("Bb").commit();
                this.fragment.switchAccount(this.fragment.profileList.get(switch_to));
            } else {
                this.fragment.clearLoginState();
            }
        }
        // Removed from storage and the list right away, even while the switch is still running.
        AccountManager.deleteAccount2(this.fragment.profileList.get(to_delete));
        this.fragment.profileList.remove(to_delete);
        this.fragment.accountAdapter.notifyDataSetChanged();
    }
}
