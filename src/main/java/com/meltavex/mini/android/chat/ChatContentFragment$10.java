/*
 * Receives a business-card broadcast, reads the card's uid, name, head URL, description, type and
 * subtype from the intent extras, and asks the user to confirm in a dialog before anything is
 * sent; the send itself happens only in ChatContentFragment$10$1 when the positive button is
 * clicked.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ChatContentFragment$10 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$10(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing card_uid extra yields 0.
        long cardUid = intent.getLongExtra("card_uid", 0);
        String cardName = intent.getStringExtra("card_name");
        String cardUrl = intent.getStringExtra("card_headurl");
        String cardDesc = intent.getStringExtra("card_desc");
        // Type and subtype are ints in the intent, defaulting to 0, and are turned into strings
        // such as "0" because the listener passes them on as strings.
        String cardType = String.valueOf(intent.getIntExtra("card_type", 0));
        String subType = String.valueOf(intent.getIntExtra("card_subtype", 0));
        // The card name is formatted into the prompt text; the negative button has no listener, so
        // cancelling sends nothing.
        new RenrenConceptDialog$Builder(fragment.activity).setMessage(RenrenApplication.getContext().getString(R.string.chat_msg_forward_to, new Object[]{cardName}))
                .setPositiveButton(R.string.chat_msg_contacts_select_confim, new ChatContentFragment$10$1(this, cardUid, cardName, cardUrl, cardDesc, cardType, subType))
                .setNegativeButton(R.string.chat_msg_contacts_select_cancel, null).create().show();
    }
}
