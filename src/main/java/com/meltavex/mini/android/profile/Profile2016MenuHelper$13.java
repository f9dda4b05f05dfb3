/*
 * Positive binder-button action of the delete-friend confirmation dialog; a click asks the helper
 * to mute the news feed of the profile user's uid.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;

class Profile2016MenuHelper$13 implements RenrenConceptDialog$BinderOnClickListener {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$13(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onClick() {
        this.helper.muteNewsFeed(this.helper.profileModel.uid);
    }
}
