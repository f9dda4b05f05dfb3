/*
 * Handles the title bar settings button, which createLeftView returns only on the viewer's own
 * list. It logs an OpLog event, then opens HouseSettingFragment with no arguments.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class SettingsEntryClickListener implements View.OnClickListener {
    private GuardListFragment fragment;

    SettingsEntryClickListener(GuardListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        OpLog.forKey("Dk").setType("Ab").setAction("Aa").submit();
        TerminalIAcitvity.startFragment(this.fragment.getHostActivity(), HouseSettingFragment.class, null);
    }
}
