/*
 * Applies a fetched head url on the application handler: stores it on the profile, clears the
 * default-head flag and the default-avatar setting when the flag was 1, caches the model for the
 * own profile, then posts an avatar refresh with updateHead true so Variables.head_url follows.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.settingManager.SettingManager;

class ProfileHeaderLayout$15$1 implements Runnable {
    private ProfileHeaderLayout$15 outer;
    private String url;

    ProfileHeaderLayout$15$1(ProfileHeaderLayout$15 profileHeaderLayout$15, String str) {
        this.outer = profileHeaderLayout$15;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.layout.profileModel.headUrl = this.url;
        if (this.outer.layout.profileModel.isDefaultHead == 1) {
            this.outer.layout.profileModel.isDefaultHead = 0;
            SettingManager.getInstance().setUseDefaultAvatar(false);
        }
        if (this.outer.layout.isSelf) {
            ProfileDataHelper.getInstance();
            ProfileDataHelper.setCachedModel(this.outer.layout.profileModel);
        }
        this.outer.layout.refreshAvatar(true);
    }
}
