/*
 * Touch listener that, on ACTION_DOWN (action 0), closes the input panels and schedules the
 * keyboard toggle and refocus one second later.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ChatContentFragment$ChatEvent$6 implements View.OnTouchListener {
    final ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$6(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 0) {
            this.chatEvent.fragment.hideInputPanels();
            new Handler().postDelayed(new ChatContentFragment$ChatEvent$6$1(this), 1000);
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
