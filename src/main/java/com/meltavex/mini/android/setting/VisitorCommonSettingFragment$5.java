/*
 * Listener for the vibrate switch. Any change calls toggleVibrateSwitch, which ignores the
 * reported check state and inverts the stored vibrate setting.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class VisitorCommonSettingFragment$5 implements SlipButton$OnChangedListener {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$5(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public final void onChanged(View v, boolean checkState) {
        this.fragment.toggleVibrateSwitch();
    }
}
