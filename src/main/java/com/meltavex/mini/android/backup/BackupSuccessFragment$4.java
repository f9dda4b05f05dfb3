/*
 * Listener on the monthly box that unchecks daily and weekly when monthly becomes checked.
 * Unchecking monthly touches nothing, so all three boxes can end up unchecked, which submit
 * rejects.
 */
package com.meltavex.mini.android.backup;

import android.widget.CompoundButton;

class BackupSuccessFragment$4 implements CompoundButton.OnCheckedChangeListener {

    private BackupSuccessFragment fragment;

    BackupSuccessFragment$4(BackupSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.dailyCheckBox.setChecked(false);
            fragment.weeklyCheckBox.setChecked(false);
        }
    }
}
