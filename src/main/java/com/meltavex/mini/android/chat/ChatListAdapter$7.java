/*
 * Click listener for one contact that, after stopping voice playback and hiding the keyboard,
 * opens the public account fragment directly for public accounts, or otherwise opens the user's
 * profile together with its head image URL.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;

class ChatListAdapter$7 implements View.OnClickListener {
    private ChatListAdapter adapter;
    private Contact contact;

    ChatListAdapter$7(ChatListAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        VoiceManager.getInstance();
        VoiceManager.stopPlay();
        Methods.hideKeyboard(this.adapter.mEditText);
        if (this.contact.contactType == ContactType.PUBLIC_ACCOUNT) {
            PublicServiceSettingFragment.startFragment(this.adapter.activity, this.contact.userId, true);
            return;
        }
        // The null check is on the adapter's activity, yet the profile is started from
        // VarComponent.getTopActivity(); userId must be numeric or parseLong throws.
        if (this.adapter.activity != null) {
            UserFragment2.startProfileWithHeadUrl(VarComponent.getTopActivity(), Long.parseLong(this.contact.userId), this.contact.userName, this.contact.headUrl);
        }
    }
}
