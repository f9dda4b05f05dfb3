/*
 * Holds the chat screen's listeners as fields, each built once in the constructor around this
 * instance. Every listener reaches the fragment's views and flags through the shared fragment
 * field, so all of them act on the same input bar and panels. sendCoolEmotion posts a database
 * request that saves and sends a big-emoji message.
 */
package com.meltavex.mini.android.chat;

import android.text.TextWatcher;
import android.view.View;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class ChatContentFragment$ChatEvent {
    public View.OnClickListener emotionButtonListener;
    /**
     * Set once in the constructor; every listener and request reads the fragment through this
     * field.
     */
    final ChatContentFragment fragment;
    public View.OnFocusChangeListener focusChangeListener;
    private View.OnTouchListener touchListener;
    public View.OnClickListener keyboardSwitchListener;
    public View.OnClickListener sendListener;
    public TextWatcher textWatcher;
    public View.OnClickListener hidePanelListener;
    public View.OnClickListener panelToggleListener;
    public View.OnClickListener showEmotionPanelListener;

    public ChatContentFragment$ChatEvent(ChatContentFragment fragment) {
        this.fragment = fragment;
        this.textWatcher = new ChatContentFragment$ChatEvent$1(this);
        this.keyboardSwitchListener = new ChatContentFragment$ChatEvent$2(this);
        this.panelToggleListener = new ChatContentFragment$ChatEvent$3(this);
        this.emotionButtonListener = new ChatContentFragment$ChatEvent$4(this);
        this.focusChangeListener = new ChatContentFragment$ChatEvent$5(this);
        this.touchListener = new ChatContentFragment$ChatEvent$6(this);
        this.sendListener = new ChatContentFragment$ChatEvent$7(this);
        this.hidePanelListener = new ChatContentFragment$ChatEvent$9(this);
        this.showEmotionPanelListener = new ChatContentFragment$ChatEvent$10(this);
    }

    /**
     * Posts a request carrying the emotion text, which stores and sends the message and then adds
     * it to the list on the UI thread.
     */
    public final void sendCoolEmotion(String emotionText) {
        new StringBuilder("onCoolEmotionClick ").append(emotionText);
        DBEvent.post(new ChatContentFragment$ChatEvent$8(this, null, emotionText));
    }
}
