/*
 * Starts an image pick with pickMode 1 and arguments 1 and 36, without the group validity check
 * that the other buttons apply.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;

class ChatContentFragment$InputEvent$3 implements View.OnClickListener {
    private ChatContentFragment$InputEvent inputEvent;

    ChatContentFragment$InputEvent$3(ChatContentFragment$InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    @Override
    public void onClick(View view) {
        this.inputEvent.chatFragment.pickMode = 1;
        this.inputEvent.chatFragment.getBaseActivity().requestPhoto((PhotoManager$PickListener) this.inputEvent.chatFragment, 1, 36);
    }
}
