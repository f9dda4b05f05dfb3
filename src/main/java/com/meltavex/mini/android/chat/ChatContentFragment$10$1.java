/*
 * Click listener for the confirm button of the dialog built in ChatContentFragment$10; it holds
 * the card fields read from that broadcast and hands them unchanged to the fragment's
 * sendBusinessCardMessage when clicked.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$10$1 implements View.OnClickListener {
    private long uid;
    private String name;
    private String headUrl;
    private String desc;
    private String type;
    private String subtype;
    private ChatContentFragment$10 outer;

    /**
     * val is the card uid; type and subtype arrive already converted to strings by the receiver.
     */
    ChatContentFragment$10$1(ChatContentFragment$10 receiver, long val, String name, String headUrl, String desc, String type, String subtype) {
        outer = receiver;
        this.uid = val;
        this.name = name;
        this.headUrl = headUrl;
        this.desc = desc;
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public void onClick(View view) {
        outer.fragment.sendBusinessCardMessage(uid, name, headUrl, desc, type, subtype);
    }
}
