/*
 * Listener for the sound switch. Any change calls toggleSoundSwitch, which ignores the reported
 * check state, inverts the stored shake setting and sets the switch to match it.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class VisitorCommonSettingFragment$2 implements SlipButton$OnChangedListener {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$2(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public final void onChanged(View v, boolean checkState) {
        this.fragment.toggleSoundSwitch();
    }
}
