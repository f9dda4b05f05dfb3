/*
 * Listener on cacheSwitch, the switch in the night mode row. It calls toggleNightMode only when
 * the stored night mode differs from the new switch state. A change that already matches the store
 * is therefore not flipped a second time.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class CommonSettingFragment$6 implements SlipButton$OnChangedListener {
    private CommonSettingFragment fragment;

    CommonSettingFragment$6(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View v, boolean checkState) {
        if (SettingManager.getInstance().isNightMode() != checkState) {
            this.fragment.toggleNightMode();
        }
    }
}
