/*
 * Listener for the night-mode switch that calls toggleNightMode only when the state the switch
 * reports differs from the stored setting.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class VisitorCommonSettingFragment$3 implements SlipButton$OnChangedListener {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$3(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public final void onChanged(View v, boolean checkState) {
        // Example: if the stored setting is true, a report of true does nothing, and a report of
        // false flips the setting to false.
        if (SettingManager.getInstance().isNightModeEnable() != checkState) {
            this.fragment.toggleNightMode();
        }
    }
}
