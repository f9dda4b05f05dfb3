/*
 * Click handler that opens the profile of a comment's author, passing the uid, name and avatar URL
 * from the CommentItem to UserFragment2, after stopping the shared SoundPlayer if it is busy.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.profile.UserFragment2;

class UserProfileClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem item;

    UserProfileClickListener(CommentAdapter adapter, CommentItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        SoundPlayer$State state = SoundPlayer.getInstance().getState();
        // Only the playing, suspended and loading states trigger stop; any other state leaves the
        // player untouched.
        if ((state == SoundPlayer$State.PLAYING) || (state == SoundPlayer$State.SUSPENDED)
                || (state == SoundPlayer$State.LOADING)) {
            SoundPlayer.getInstance().stop();
        }

        UserFragment2.startProfileWithHeadUrl(this.adapter.mActivity,
                Long.valueOf(this.item.getUid()).longValue(),
                this.item.getName(), this.item.getHeadUrl());
    }
}
