/*
 * Toggles the title-bar button between "编辑" and "完成". It sets the matching text colour and turns
 * the adapter's delete mode off or on. The button text is the only record of the mode, and $1
 * reads it to ignore taps while deleting.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class AccountManagerFragment$6 implements View.OnClickListener {
    private AccountManagerFragment fragment;

    AccountManagerFragment$6(AccountManagerFragment accountManagerFragment) {
        this.fragment = accountManagerFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.editButton.getText().toString().equals("编辑")) {
            this.fragment.editButton.setText("完成");
            this.fragment.editButton.setTextColor(this.fragment.getResources().getColor(2131099695));
            this.fragment.accountAdapter.setDeleteMode(true);
            return;
        }
        this.fragment.editButton.setText("编辑");
        this.fragment.editButton.setTextColor(this.fragment.getResources().getColor(2131099870));
        this.fragment.accountAdapter.setDeleteMode(false);
    }
}
