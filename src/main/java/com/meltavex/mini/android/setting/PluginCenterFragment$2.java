/*
 * Listener for the add-on plugin switch. When the user slides it on while the add-on package file
 * is missing, the switch is flipped back off and OnlineApkLoadFragment is opened with that package
 * name under the "apk_name" key.
 */
package com.meltavex.mini.android.setting;

import android.os.Bundle;
import android.view.View;

import com.meltavex.addon.onlineload.OnlineApkLoadFragment;
import com.meltavex.addon.onlineload.OnlineUtil;
import com.meltavex.addon.onlineload.OnlineUtil$AddonAPKPckName;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class PluginCenterFragment$2 implements SlipButton$OnChangedListener {
    
    private PluginCenterFragment outerFragment;
    
    PluginCenterFragment$2(PluginCenterFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onChanged(View view,
            boolean pluginEnabled) {
        if (pluginEnabled
                && OnlineUtil
                        .isFileMissing(OnlineUtil$AddonAPKPckName.pulignsimi.pckName)) {
            // Reverting first keeps the switch from showing on while the add-on is absent.
            this.outerFragment.pluginSwitch.setStatus(false);
            Bundle bundle = new Bundle();
            bundle
                    .putString(
                            "apk_name",
                            OnlineUtil$AddonAPKPckName.pulignsimi.pckName);
            OnlineApkLoadFragment.show(
                    this.outerFragment.getAttachedActivity(),
                    bundle);
        }
    }
}
