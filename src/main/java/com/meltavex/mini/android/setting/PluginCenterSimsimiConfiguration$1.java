/*
 * Receiver that turns the configuration's controls back on for each broadcast it gets; it ignores
 * the intent, so which actions reach it depends on the filter it is registered with.
 */
package com.meltavex.mini.android.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PluginCenterSimsimiConfiguration$1 extends BroadcastReceiver {
    
    private PluginCenterSimsimiConfiguration outerConfiguration;
    
    PluginCenterSimsimiConfiguration$1(PluginCenterSimsimiConfiguration configuration) {
        this.outerConfiguration = configuration;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.outerConfiguration.setControlsEnabled(true);
    }
}
