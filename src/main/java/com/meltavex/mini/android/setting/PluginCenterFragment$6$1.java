/*
 * Runs on the fragment's handler after a confirmed toggle: it flips simiServiceOn, sets the switch
 * to match and saves the new value, so field, switch and setting agree.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;

class PluginCenterFragment$6$1 implements Runnable {
    
    private PluginCenterFragment$6 outerCallback;
    
    PluginCenterFragment$6$1(PluginCenterFragment$6 callback) {
        this.outerCallback = callback;
    }

    @Override
    public void run() {
        this.outerCallback.outerFragment.simiServiceOn = (!this.outerCallback.outerFragment.simiServiceOn);
        this.outerCallback.outerFragment.simiSwitch.setStatus(this.outerCallback.outerFragment.simiServiceOn);
        SettingManager.getInstance().setSimiServiceOn(this.outerCallback.outerFragment.simiServiceOn);
    }
}
