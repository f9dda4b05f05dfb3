/*
 * Listener on the weekly box that unchecks daily and monthly when weekly becomes checked.
 * Unchecking weekly touches nothing, so all three boxes can end up unchecked, which submit
 * rejects.
 */
package com.meltavex.mini.android.backup;

import android.widget.CompoundButton;

class BackupSuccessFragment$3 implements CompoundButton.OnCheckedChangeListener {

    private BackupSuccessFragment fragment;

    BackupSuccessFragment$3(BackupSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.dailyCheckBox.setChecked(false);
            fragment.monthlyCheckBox.setChecked(false);
        }
    }
}
