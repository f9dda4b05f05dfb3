/*
 * Listener for the push switch slide: it mirrors the new state into the fragment's pushEnabled
 * field and SettingManager, and logs a settings statistic with extra value "4" only when push is
 * turned on, the same steps the push row's click handler takes.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class PluginCenterFragment$1 implements SlipButton$OnChangedListener {
    
    private PluginCenterFragment outerFragment;
    
    PluginCenterFragment$1(PluginCenterFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onChanged(View view,
            boolean pushEnabled) {
        this.outerFragment.pushEnabled = pushEnabled;
        SettingManager.getInstance().setPushEnabled(this.outerFragment.pushEnabled);
        if (pushEnabled) {
            StatisticsLog.SETTINGS.log().setExtra1("4").commit();
        }
    }
}
