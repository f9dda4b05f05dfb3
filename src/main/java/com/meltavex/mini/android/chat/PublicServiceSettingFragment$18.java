/*
 * Syncs the mute switch with storage: it loads the contact by user id and shows that contact's
 * notification flag, or shows true when no contact is saved.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.orm.Model;

class PublicServiceSettingFragment$18 implements Runnable {
    private PublicServiceSettingFragment fragment;
    private String userId;

    PublicServiceSettingFragment$18(PublicServiceSettingFragment fragment,
            String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        Contact contact = Model.load(Contact.class, "userid=?", userId);
        if (contact != null) {
            fragment.muteSwitch.setStatus(contact.isSendNotification);
            return;
        }
        // Example: right after a follow with no saved contact, saveMuteState writes nothing, and
        // this branch still shows true.
        fragment.muteSwitch.setStatus(true);
    }
}
