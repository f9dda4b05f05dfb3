/*
 * Builds the click listeners for the chat input panel once and exposes them as fields. Each
 * listener keeps a reference back to this holder and reads the fragment's state only when clicked.
 * Later changes to messageSource or currentGroupRoom are therefore seen by the next click.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

public class ChatContentFragment$InputEvent {
    private View.OnClickListener defaultClickListener;
    /**
     * Shared by all listeners, which reach the fragment only through this field.
     */
    final ChatContentFragment chatFragment;
    public View.OnClickListener photoPickClickListener;
    public View.OnClickListener takePhotoClickListener;
    public View.OnClickListener pickImageClickListener;
    public View.OnClickListener giftClickListener;
    public View.OnClickListener flashChatClickListener;
    public View.OnClickListener activitiesClickListener;
    public View.OnClickListener friendsClickListener;
    public View.OnClickListener videoClickListener;
    public View.OnClickListener voteClickListener;

    public ChatContentFragment$InputEvent(ChatContentFragment chatContentFragment) {
        this.chatFragment = chatContentFragment;
        // Each listener is created only here, so the same instances are handed out for the life of
        // this holder.
        this.photoPickClickListener = new ChatContentFragment$InputEvent$1(this);
        this.takePhotoClickListener = new ChatContentFragment$InputEvent$2(this);
        this.pickImageClickListener = new ChatContentFragment$InputEvent$3(this);
        this.giftClickListener = new ChatContentFragment$InputEvent$4(this);
        this.flashChatClickListener = new ChatContentFragment$InputEvent$5(this);
        this.activitiesClickListener = new ChatContentFragment$InputEvent$6(this);
        new ChatContentFragment$InputEvent$7(this);
        this.friendsClickListener = new ChatContentFragment$InputEvent$8(this);
        this.videoClickListener = new ChatContentFragment$InputEvent$9(this);
        this.voteClickListener = new ChatContentFragment$InputEvent$10(this);
    }
}
