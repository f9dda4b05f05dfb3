/*
 * Posted on failure to show a short network-failure toast, kept in errorToast so a later failure
 * can cancel it before showing its own.
 */
package com.meltavex.mini.android.setting;

import android.widget.Toast;

class PluginCenterFragment$5 implements Runnable {
    
    private PluginCenterFragment outerFragment;
    
    PluginCenterFragment$5(PluginCenterFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public void run() {
        this.outerFragment.errorToast = Toast.makeText(this.outerFragment.mContext, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT);
        this.outerFragment.errorToast.show();
    }
}
