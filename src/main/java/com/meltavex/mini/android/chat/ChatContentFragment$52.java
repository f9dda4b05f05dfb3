package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.Contact;

import java.util.ArrayList;

class ChatContentFragment$52 implements View.OnClickListener {
    private ChatContentFragment fragment;

    ChatContentFragment$52(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onClick(View view) {
        // The settings screen opens only when canOpenChatSetting allows it.
        if (ChatContentFragment.canOpenChatSetting(this.fragment)) {
            // A single-element list with the current contact, passed along with the contact
            // itself.
            ArrayList<Contact> arrayList = new ArrayList<>();
            arrayList.add(this.fragment.currentContact);
            ChatSettingFragment.startForContact(this.fragment.activity, this.fragment.currentContact, arrayList);
        }
    }
}
