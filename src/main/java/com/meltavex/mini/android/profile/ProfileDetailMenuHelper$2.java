/*
 * Confirm button of the block-feed dialog shown by onItemClick. It blocks the profile user's feed.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Binder;
import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;

class ProfileDetailMenuHelper$2 implements RenrenConceptDialog$BinderOnClickListener {
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$2(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void onClick(RenrenConceptDialog$Binder binder) {
        // The feed is blocked before the checkbox is read, so confirming always sends the request.
        this.helper.blockFeed(this.helper.profileModel.uid);
        if (binder.isChecked()) {
            // When the "don't show again" box is checked, later block-feed taps in onItemClick
            // call blockFeed directly without this dialog.
            SettingManager.getInstance().setShowBlockFeedDialog(false);
        }
    }
}
