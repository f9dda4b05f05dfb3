/*
 * Send button handler. When sendEnabled is set, it reads the edit text, records the text through
 * addToNearest, clears the input, sends a "birthday_bless" broadcast carrying mUserId, and then
 * posts a database request that stores and sends the text. The button is disabled around the
 * read-and-clear steps and re-enabled before the request is posted.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.utils.L;

class ChatContentFragment$ChatEvent$7 implements View.OnClickListener {
    final ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$7(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onClick(View view) {
        if (this.chatEvent.fragment.sendEnabled) {
            this.chatEvent.fragment.sendButton.setClickable(false);
            this.chatEvent.fragment.sendButton.setEnabled(false);
            // The text is captured before clearInput so the request below still receives it.
            String text = this.chatEvent.fragment.mEditText.getText().toString();
            L.logInfo("build MessageHistory to_id:%d, type:%s", new Object[]{this.chatEvent.fragment.mUserId, this.chatEvent.fragment.messageSource.name()});
            RenrenEmotionTools.addToNearest(this.chatEvent.fragment.activity, text);
            this.chatEvent.fragment.clearInput();
            this.chatEvent.fragment.sendButton.setClickable(true);
            this.chatEvent.fragment.sendButton.setEnabled(true);
            Intent intent = new Intent();
            intent.setAction("birthday_bless");
            intent.putExtra("mUserId", this.chatEvent.fragment.mUserId);
            RenrenApplication.getContext().sendBroadcast(intent);
            DBEvent.post(new ChatContentFragment$ChatEvent$7$1(this, null, text));
        }
    }
}
