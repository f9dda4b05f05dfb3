/*
 * Listener for the simi switch: a slide that differs from the confirmed simiServiceOn starts the
 * server toggle, and the switch keeps the slid state until the response confirms it or the failure
 * path resets it.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class PluginCenterFragment$3 implements SlipButton$OnChangedListener {
    
    private PluginCenterFragment outerFragment;
    
    PluginCenterFragment$3(PluginCenterFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onChanged(View view,
            boolean simiServiceOn) {
        if (this.outerFragment.simiServiceOn != simiServiceOn) {
            this.outerFragment.requestSimiToggle();
            return;
        }
    }
}
