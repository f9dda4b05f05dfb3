/*
 * Click listener bound to one contact in the chat list. Each click first stops voice playback and
 * hides the adapter's keyboard. For a public account it disables the clicked view and loads the
 * account page with a progress handler. For any other contact it opens the user's profile with a
 * click statistic attached.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;

class ChatListAdapter$6 implements View.OnClickListener {
    private ChatListAdapter adapter;
    private Contact contact;

    ChatListAdapter$6(ChatListAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        VoiceManager.getInstance();
        VoiceManager.stopPlay();
        Methods.hideKeyboard(this.adapter.mEditText);
        if (this.contact.contactType == ContactType.PUBLIC_ACCOUNT) {
            // Disabled until the public account page has finished loading
            view.setEnabled(false);
            // The handler is kept on the adapter, and its onComplete re-enables this same view,
            // undoing the setEnabled(false) above.
            this.adapter.progressHandler = new ChatListAdapter$6$1(this, view);
            PublicServiceSettingFragment.loadAccountWithProgress(this.contact.userId, this.adapter.activity, this.adapter.progressHandler);
            return;
        }
        // Opening the profile is skipped when the adapter has no activity; userId must parse as a
        // long or parseLong throws NumberFormatException.
        if (this.adapter.activity != null) {
            UserFragment2.startProfile(this.adapter.activity, Long.parseLong(this.contact.userId), this.contact.userName, this.contact.headUrl, NewsfeedUtils.buildClickStat(2));
        }
    }
}
