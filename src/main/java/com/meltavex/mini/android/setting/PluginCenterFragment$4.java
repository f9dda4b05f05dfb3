/*
 * Posted on failure to move simiSwitch back to the unchanged simiServiceOn, undoing a slide the
 * server did not confirm.
 */
package com.meltavex.mini.android.setting;

class PluginCenterFragment$4 implements Runnable {
    
    private PluginCenterFragment outerFragment;
    
    PluginCenterFragment$4(PluginCenterFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public void run() {
        this.outerFragment.simiSwitch.setStatus(this.outerFragment.simiServiceOn);
    }
}
