/*
 * Listener on the day/night switch. It turns the new checked state into the matching mode id and
 * passes it to applyDayNightMode, which stores the id and sets the switch.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class CommonSettingFragment$3 implements SlipButton$OnChangedListener {
    private CommonSettingFragment fragment;

    CommonSettingFragment$3(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View v, boolean checkState) {
        this.fragment.applyDayNightMode(checkState ? R.id.time_line_single_mode_on : R.id.time_line_single_mode_off);
    }
}
