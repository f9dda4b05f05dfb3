/*
 * Applies a newly fetched head URL to the layout's profile from the application handler, then
 * redraws with updateGlobal set to true.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.settingManager.SettingManager;

class ProfileHeaderChangeLayout$5$1 implements Runnable {
    private ProfileHeaderChangeLayout$5 owner;
    private String url;

    ProfileHeaderChangeLayout$5$1(ProfileHeaderChangeLayout$5 owner, String str) {
        this.owner = owner;
        this.url = str;
    }

    @Override
    public void run() {
        this.owner.layout.profile.headUrl = this.url;
        // A new head clears the private flag both on the model and in SettingManager, so the
        // redraw loads the real picture instead of the private placeholder.
        if (this.owner.layout.profile.headPrivate == 1) {
            this.owner.layout.profile.headPrivate = 0;
            SettingManager.getInstance().setHeadPrivate(false);
        }
        if (this.owner.layout.isSelf) {
            ProfileDataHelper.getInstance();
            // Own profile only: stores the updated model as the cached copy.
            ProfileDataHelper.setCachedModel(this.owner.layout.profile);
        }
        this.owner.layout.updateHeader(true);
    }
}
