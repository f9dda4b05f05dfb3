/*
 * Opens a user's profile when a name or avatar on the comment screen is tapped, then stops any
 * voice playback on the screen.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

class UserClickListener implements View.OnClickListener {
    private BaseCommentFragment fragment;
    private long userId;
    private String userName;

    UserClickListener(BaseCommentFragment baseCommentFragment, long userId, String userName) {
        this.fragment = baseCommentFragment;
        this.userId = userId;
        this.userName = userName;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Special user ids get no profile; the tap is ignored and voice playback continues.
        if (Utils.isSpecialUserId(this.userId)) {
            return;
        }
        // A null name is replaced with an empty string so the profile screen always gets a
        // non-null name.
        UserFragment2.startProfileWithName(this.fragment.mActivity, this.userId, this.userName == null ? "" : this.userName);
        BaseCommentFragment.stopVoice();
    }
}
