/*
 * Submit handler for the frequency screen. It requires one checked box and maps daily, weekly and
 * monthly to 1, 2 and 3. It then logs the choice, saves it, refreshes the backup schedule and
 * closes the fragment.
 */
package com.meltavex.mini.android.backup;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class BackupSuccessFragment$1 implements View.OnClickListener {

    private BackupSuccessFragment fragment;

    BackupSuccessFragment$1(BackupSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.dailyCheckBox.isChecked() && !fragment.weeklyCheckBox.isChecked() && !fragment.monthlyCheckBox.isChecked()) {
            Methods.showToast("提交失败，请选择备份频率", false);
            return;
        }

        // The chain takes the first checked box; the checkbox listeners keep at most one box
        // checked anyway.
        if (fragment.dailyCheckBox.isChecked()) {
            OpLog.create("Mf").setAction("Ba").commit();
            fragment.selectedFrequency = 1;
        } else if (fragment.weeklyCheckBox.isChecked()) {
            OpLog.create("Mf").setAction("Bb").commit();
            fragment.selectedFrequency = 2;
        } else if (fragment.monthlyCheckBox.isChecked()) {
            OpLog.create("Mf").setAction("Bc").commit();
            fragment.selectedFrequency = 3;
        }
        SettingManager.getInstance().setBackupFrequency(fragment.selectedFrequency);

        BackupTask.getInstance().refreshSchedule();

        // Only frequencies 1 and 2 send an explicit broadcast to ConnectivityChangeReceiver after
        // saving.
        if (fragment.selectedFrequency == 1 || fragment.selectedFrequency == 2) {
            fragment.getBaseActivity().sendBroadcast(new Intent(fragment.getBaseActivity(), ConnectivityChangeReceiver.class));
        }

        // selectedFrequency now matches the checked box, so isValid passes on a later back press.
        fragment.getBaseActivity().popFragment();
    }
}
