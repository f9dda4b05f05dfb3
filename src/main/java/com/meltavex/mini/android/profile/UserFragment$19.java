/*
 * Avatar click listener whose action depends on whose profile is shown.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.utils.Methods;

class UserFragment$19 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$19(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // On the user's own profile it opens the photo picker with request code 5 and marks an
        // avatar edit as started.
        if (this.fragment.isOwnProfile) {
            this.fragment.activity.openPhotoPicker(5, "");
            Methods.onAvatarEditStarted();
            return;
        }
        // Any other user's avatar opens in the image viewer with both its head and large URLs.
        ChatImageViewActivity.show(this.fragment.activity, this.fragment.profileModel.headUrl, this.fragment.profileModel.largeUrl, true);
    }
}
