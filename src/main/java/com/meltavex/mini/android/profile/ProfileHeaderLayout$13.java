/*
 * Refreshes the avatar image and is posted by refreshAvatar. For the own profile whose
 * isDefaultHead is 1, with the default-avatar setting on, a bundled drawable is set; otherwise
 * headUrl loads with the default head as stub and failure image. Only for the own profile, and
 * only when updateHead is true, is the shared Variables.head_url updated.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class ProfileHeaderLayout$13 implements Runnable {
    private ProfileHeaderLayout layout;
    private boolean updateHead;

    ProfileHeaderLayout$13(ProfileHeaderLayout profileHeaderLayout, boolean updateHead) {
        this.layout = profileHeaderLayout;
        this.updateHead = updateHead;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Used for both width and height, so the avatar is decoded as a square at the header icon
        // dimension.
        int dimensionPixelSize = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.header_icon_width);
        if (this.layout.isSelf && this.layout.profileModel.isDefaultHead == 1 && SettingManager.getInstance().isUseDefaultAvatar()) {
            this.layout.avatarImage.setImageResource(R.drawable.head_friend_10000);
        } else {
            LoadOptions defaultOption = LoadOptions.defaultOption();
            defaultOption.stubImage = R.drawable.common_default_head;
            defaultOption.imageOnFail = R.drawable.common_default_head;
            defaultOption.setSize(dimensionPixelSize, dimensionPixelSize);
            this.layout.avatarImage.loadImage(this.layout.profileModel.headUrl, defaultOption, new ProfileHeaderLayout$13$1(this));
        }
        if (!this.layout.isSelf) {
            return;
        }
        if (this.updateHead) {
            Variables.head_url = this.layout.profileModel.headUrl;
        }
    }
}
