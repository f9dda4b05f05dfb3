/*
 * Handles taps on the account list. Taps act only while the edit button shows "编辑", which is the
 * state with delete mode off. Tapping the last entry, the "添加账号" placeholder, opens the login
 * dialog. Tapping any other entry shows that account's name and asks the fragment to switch to it.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class AccountManagerFragment$1 implements AdapterView.OnItemClickListener {
    private AccountManagerFragment fragment;

    AccountManagerFragment$1(AccountManagerFragment accountManagerFragment) {
        this.fragment = accountManagerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.editButton.getText().toString().equals("编辑")) {
            // Row positions are one above profileList indices, so position - 1 is the index. A
            // position equal to size() therefore selects the placeholder, which always sits last.
            if (position == this.fragment.profileList.size()) {
                // 添加新的账号
                OpLog.forKey("Ho").subKey("Ba").commit();
                this.fragment.showLoginDialog();
                return;
            }
            OpLog.forKey("Ho").subKey("Bb").commit();
            Methods.showToast(this.fragment.profileList.get(position - 1).user_name, false);
            this.fragment.switchAccount(this.fragment.profileList.get(position - 1));
        }
    }
}
