/*
 * Share button of the dialog that recommendReceiver builds. With no connection it shows the
 * network error toast and stops; otherwise it sends the account's business card to the targets the
 * broadcast named. Friends get a direct card when exactly one contact was passed, or a new group
 * room when there are more. Group types send to the stored room, and a session gets a card built
 * here and posted as PublicServiceSettingFragment$17.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;

class PublicServiceSettingFragment$5$2 implements View.OnClickListener {
    private PublicServiceSettingFragment$5 outer;

    PublicServiceSettingFragment$5$2(PublicServiceSettingFragment$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (!Utils.isConnected()) {
            Methods.showToastByNetworkError();
            return;
        }
        // These are separate ifs, but receiverType can equal at most one of these strings, so at
        // most one branch runs; an empty or null contact list sends nothing.
        if ((outer.fragment.receiverType.equals("friend"))
                && (outer.fragment.contacts != null)) {
            if (outer.fragment.contacts.size() == 1) {
                outer.fragment.sendBusinessCardToContact(
                        outer.fragment.contacts.get(0),
                        outer.fragment.accountId,
                        outer.fragment.accountHeadUrl,
                        outer.fragment.accountIntro,
                        outer.fragment.accountName);
            } else if (outer.fragment.contacts.size() > 1) {
                // With two or more contacts, the card is sent only after the room exists, from
                // PublicServiceSettingFragment$14$1.
                outer.fragment.createGroupRoom();
            }
        }
        if ((outer.fragment.receiverType.equals("lbsGroup"))
                || (outer.fragment.receiverType.equals("chatGroup"))) {
            // room must have been set by the same broadcast, because sendRoomBusinessCard reads
            // its roomId.
            outer.fragment.sendRoomBusinessCard(outer.fragment.accountId,
                    outer.fragment.accountName, outer.fragment.accountHeadUrl,
                    outer.fragment.accountIntro, outer.fragment.room);
        }
        if (outer.fragment.receiverType.equals("session")) {
            PublicServiceSettingFragment fragment = outer.fragment;
            String accountId = outer.fragment.accountId;
            String accountName = outer.fragment.accountName;

            String accountHeadUrl = outer.fragment.accountHeadUrl;
            String accountIntro = outer.fragment.accountIntro;

            Session session = outer.fragment.session;

            // This is the same message sendSessionBusinessCard builds: the sender is the current
            // user in Variables, the recipient is the session id, and the source follows the
            // session.
            MessageHistory history = new MessageHistory();
            history.type = MessageType.BUSINESS_CARD;
            history.businessCard = new BusinessCard();
            history.businessCard.username = accountName;
            history.businessCard.description = accountIntro;
            history.businessCard.uid = accountId;
            history.businessCard.headUrl = accountHeadUrl;
            history.businessCard.type = "1000";
            history.status = MessageStatus.SEND_ING;
            history.direction = MessageDirection.SEND_TO_SERVER;
            history.toId = session.sid;
            history.fromName = Variables.user_name;
            history.source = session.source;
            history.contact = Contact.getOrCreate(
                    String.valueOf(Variables.user_id), Variables.user_name,
                    Variables.head_url);

            PublicServiceSettingFragment$17 request = new PublicServiceSettingFragment$17(
                    fragment, null, history);

            // PublicServiceSettingFragment$17.dbOperation saves this history and starts the send.
            DBEvent.post(request);
        }
    }
}
