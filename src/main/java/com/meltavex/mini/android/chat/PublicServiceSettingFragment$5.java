/*
 * Receiver for the recommend action registered in onCreate. It copies the account id, name, intro
 * and head URL from the extras into the fragment. It then stores the target that matches
 * receiver_type: contacts for friend, room for lbsGroup or chatGroup, and session for session.
 * Finally it shows a confirmation dialog whose share button runs PublicServiceSettingFragment$5$2.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

class PublicServiceSettingFragment$5 extends BroadcastReceiver {
    final PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$5(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // receiver_type must be present, because equals is called on it below.
        fragment.receiverType = intent.getStringExtra("receiver_type");
        // A missing account_uid gives the default 0, which is stored as the text 0.
        fragment.accountId = String.valueOf(intent.getLongExtra("account_uid",
                0L));
        fragment.accountName = intent.getStringExtra("account_name");
        fragment.accountIntro = intent.getStringExtra("account_intro");
        fragment.accountHeadUrl = intent.getStringExtra("account_head_url");
        if (fragment.receiverType.equals("friend"))
            fragment.contacts = (ArrayList) intent
                    .getSerializableExtra("contact");
        if ((fragment.receiverType.equals("lbsGroup"))
                || (fragment.receiverType.equals("chatGroup")))
            fragment.room = ((Room) intent.getSerializableExtra("room"));
        if (fragment.receiverType.equals("session"))
            fragment.session = ((Session) intent.getSerializableExtra("session"));
        // Built on fragment.activity, which onCreate and createContentView set; the cancel button
        // uses PublicServiceSettingFragment$5$1.
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                fragment.activity);
        builder.setMessage(R.string.chat_share_subscribed_account_dialog_message);

        builder.setPositiveButton(R.string.share,
                new PublicServiceSettingFragment$5$2(this)).setNegativeButton(
                R.string.cancel, new PublicServiceSettingFragment$5$1(this))
                .create().show();
    }
}
