/*
 * Handles a tap on a user mention. It first stops any sound that is playing or suspended. Then, if
 * the stored id parses as a long, it opens that user's profile from the top activity, passing the
 * stored name. addMentionSpans creates one of these for each user mention, giving it the id from
 * inside the parentheses and the name without its leading '@'.
 */
package com.meltavex.mini.android.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.VarComponent;

class RichTextParser$MentionClickListenerImpl implements View.OnClickListener {
    private RichTextParser parser;
    private String userName;
    private String mentionId;

    RichTextParser$MentionClickListenerImpl(RichTextParser parser, String mentionId,
                                            String userName) {
        this.parser = parser;
        this.mentionId = mentionId;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer player = SoundPlayer.getInstance();
        SoundPlayer$State state = player.getState();
        // Sound is stopped even when the id later turns out empty or non-numeric, because this
        // check runs first.
        if (state == SoundPlayer$State.PLAYING || state == SoundPlayer$State.SUSPENDED) {
            Methods.stopSoundIfNotFinished();
        }

        if (TextUtils.isEmpty(mentionId)) {
            return;
        }

        try {
            // A non-numeric id, such as one with letters, throws here, and the click is silently
            // ignored.
            long userId = Long.parseLong(mentionId);
            Bundle extra = new Bundle();
            extra.putLong("uid", userId);
            extra.putString("name", userName);
            UserFragment2.startProfileWithName(VarComponent.getTopActivity(), userId, userName);
        } catch (NumberFormatException e) {
        }
    }
}
