/*
 * Opens the gift screen for the current chat partner after logging the tap, with no group validity
 * check.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ChatContentFragment$InputEvent$4 implements View.OnClickListener {
    private ChatContentFragment$InputEvent inputEvent;

    ChatContentFragment$InputEvent$4(ChatContentFragment$InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    @Override
    public void onClick(View view) {
        this.inputEvent.chatFragment.pickMode = 1;
        // The operation log entry is submitted before the gift screen launches, and the launch
        // passes the partner's id, name and mode 2.
        OpLog.forModule("Gb").withAction("Aa").submit();
        SecretGiftFragment.launch(this.inputEvent.chatFragment.activity, this.inputEvent.chatFragment.mUserId, this.inputEvent.chatFragment.mUserName, 2);
    }
}
