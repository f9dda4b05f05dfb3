/*
 * Send-button handler for the group-card confirmation dialog. With a network available, it sends
 * the stored GroupInfo according to groupNameKey. "session" sends it to the stored session, and
 * "lbsGroup" or "chatGroup" sends it to the stored room. "friends" sends one business-card message
 * for a single contact, or creates a room when several contacts were chosen. Without a network it
 * only shows the network-error toast. It relies on ChatContentFragment$9 having filled
 * groupNameKey, groupInfo and the matching target field before the dialog appeared.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;

class ChatContentFragment$9$2 implements View.OnClickListener {
    private ChatContentFragment$9 receiver;

    ChatContentFragment$9$2(ChatContentFragment$9 chatContentFragment$9) {
        this.receiver = chatContentFragment$9;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isNetworkAvailable()) {
            // The key checks are separate ifs. Since a key equals at most one of these strings, at
            // most one send path runs.
            if (this.receiver.fragment.groupNameKey.equals("session")) {
                this.receiver.fragment.sendGroupCardToSession(this.receiver.fragment.groupInfo, this.receiver.fragment.sessionInfo);
            }
            if (this.receiver.fragment.groupNameKey.equals("lbsGroup") || this.receiver.fragment.groupNameKey.equals("chatGroup")) {
                this.receiver.fragment.sendGroupCardToRoom(this.receiver.fragment.groupInfo, this.receiver.fragment.currentRoom);
            }
            if (this.receiver.fragment.groupNameKey.equals("friends") && this.receiver.fragment.selectedContacts != null) {
                // A list holding one non-null contact builds the card message directly. An empty
                // list sends nothing.
                if (this.receiver.fragment.selectedContacts.size() == 1 && this.receiver.fragment.selectedContacts.get(0) != null) {
                    ChatContentFragment chatFragment = this.receiver.fragment;
                    GroupInfo groupInfo = this.receiver.fragment.groupInfo;
                    Contact contact = this.receiver.fragment.selectedContacts.get(0);
                    if (contact != null) {
                        // send the group as a business card to the single selected contact
                        MessageHistory history = new MessageHistory();
                        history.type = MessageType.BUSINESS_CARD;
                        history.businessCard = new BusinessCard();
                        // The card carries the group's name, description, id as a string and image
                        // URL, so the recipient sees the group as a contact card.
                        history.businessCard.username = groupInfo.groupName;
                        history.businessCard.description = groupInfo.groupDescription;
                        history.businessCard.uid = String.valueOf(groupInfo.groupId);
                        history.businessCard.headUrl = groupInfo.groupImgUrl;
                        history.businessCard.type = "100";
                        // The message starts in SEND_ING status with direction SEND_TO_SERVER. It
                        // is addressed to the chosen contact's userId as a SINGLE-source message.
                        history.status = MessageStatus.SEND_ING;
                        history.direction = MessageDirection.SEND_TO_SERVER;
                        history.toId = contact.userId;
                        history.fromName = Variables.user_name;
                        history.source = MessageSource.SINGLE;
                        // The sender contact is looked up or created from the current user's id,
                        // name and head URL held in Variables.
                        history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
                        // Storing and sending go through DBEvent.post, wrapped in a
                        // ChatContentFragment$60 that receives the fragment, null and the built
                        // history.
                        DBEvent.post(new ChatContentFragment$60(chatFragment, null, history));
                    }
                }
                // More than one selected contact creates a room from them instead. For example,
                // three contacts skip the card path and call createRoomFromContacts.
                if (this.receiver.fragment.selectedContacts.size() > 1) {
                    this.receiver.fragment.createRoomFromContacts();
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when Utils.isNetworkAvailable returns false.
        Methods.showToastByNetworkError();
    }
}
