/*
 * Handles editor actions from a text field. Action code 4, IME_ACTION_SEND, sends either a comment
 * or a guess-game answer, and every action is reported as consumed.
 */
package com.meltavex.mini.android.live;

import android.view.KeyEvent;
import android.widget.TextView;

class BaseLiveRoomFragment$72 implements TextView.OnEditorActionListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$72(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 4) {
            // Answers go through guessGameHelper only when it exists with both isJoiner and
            // liveOverFlag set.
            if (this.fragment.guessGameHelper == null || !this.fragment.guessGameHelper.isJoiner || !this.fragment.guessGameHelper.liveOverFlag) {
                this.fragment.sendComment();
            } else {
                this.fragment.guessGameHelper.submitInputAnswer();
            }
        }
        return true;
    }
}
