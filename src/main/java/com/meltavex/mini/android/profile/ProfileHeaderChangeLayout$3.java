/*
 * Runnable that redraws the header picture for the layout's current profile and, when asked,
 * publishes the head URL globally. updateHeader posts it, so it reads profile, isSelf and
 * headImage when it runs, not when it was posted.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class ProfileHeaderChangeLayout$3 implements Runnable {
    private ProfileHeaderChangeLayout layout;
    /**
     * Passed through from updateHeader; decides whether Variables.head_url is overwritten for
     * one's own profile.
     */
    private boolean updateGlobal;

    ProfileHeaderChangeLayout$3(ProfileHeaderChangeLayout layout, boolean updateGlobal) {
        this.layout = layout;
        this.updateGlobal = updateGlobal;
    }

    @Override
    public void run() {
        int dimensionPixelSize = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.profile_header_image_size);
        // The private placeholder is shown only when all three hold: viewing one's own profile,
        // headPrivate equal to 1 on the profile, and the stored setting also marking the head
        // private; any other combination loads the real URL.
        if (!this.layout.isSelf || this.layout.profile.headPrivate != 1 || !SettingManager.getInstance().isHeadPrivate()) {
            LoadOptions defaultOption = LoadOptions.defaultOption();
            defaultOption.stubImage = R.drawable.common_default_head;
            defaultOption.imageOnFail = R.drawable.common_default_head;
            // Square decode size taken from the profile_header_image_size dimension.
            defaultOption.setSize(dimensionPixelSize, dimensionPixelSize);
            this.layout.headImage.loadImage(this.layout.profile.headUrl, defaultOption, new ProfileHeaderChangeLayout$3$1(this));
        } else {
            this.layout.headImage.setImageResource(R.drawable.personal_detail_default_head_private);
        }
        // Viewing someone else's profile never touches the global head URL.
        if (!this.layout.isSelf) {
            return;
        }
        if (this.updateGlobal) {
            Variables.head_url = this.layout.profile.headUrl;
        }
    }
}
