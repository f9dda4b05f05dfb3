/*
 * Listener on the daily box that unchecks weekly and monthly when daily becomes checked.
 * Unchecking daily touches nothing, so all three boxes can end up unchecked, which submit rejects.
 */
package com.meltavex.mini.android.backup;

import android.widget.CompoundButton;

class BackupSuccessFragment$2 implements CompoundButton.OnCheckedChangeListener {

    private BackupSuccessFragment fragment;

    BackupSuccessFragment$2(BackupSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.weeklyCheckBox.setChecked(false);
            fragment.monthlyCheckBox.setChecked(false);
        }
    }
}
