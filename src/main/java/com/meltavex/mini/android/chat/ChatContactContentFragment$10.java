/*
 * Click handler for the fragment's confirm button that acts on the current contact selection
 * according to the fragment's actionType. The button is disabled before the switch so repeat taps
 * are ignored while the action runs; only type 8 turns it back on here. Depending on the type and
 * on how many contacts are selected, it opens a one-to-one chat, asks the fragment to create a
 * room or invite members, or sends broadcasts carrying the selection and then finishes the
 * activity. An action type with no case does nothing and leaves the button disabled.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatContactContentFragment$10 implements View.OnClickListener
{
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$10(ChatContactContentFragment inFragment)
    {
        this.fragment = inFragment;
    }

    @Override
    public void onClick(View v) {
        // Success paths finish the activity, while the create-room and invite failure callbacks
        // make the button clickable again.
        this.fragment.confirmButton.setClickable(false);
        switch (this.fragment.actionType) {
        // Exactly one contact opens a direct chat with that user id parsed as a long, and a
        // non-numeric id throws NumberFormatException; two or more go to createRoom; an empty
        // selection does nothing.
        case 1:
            if (this.fragment.selectedContacts.size() == 1) {
                ChatContentFragment.startChatActivity(this.fragment.activity, Long.parseLong(this.fragment.selectedContacts.get(0).userId), this.fragment.selectedContacts.get(0).userName, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);

                this.fragment.activity.finish(); return;
            }
            if (this.fragment.selectedContacts.size() > 1) {
                this.fragment.createRoom();
            }

            break;
        // The fixed singleContact is added to both the id set and the contact list before
        // createRoom, so the room holds it plus the picked contacts; the failure callbacks remove
        // it again for this type.
        case 3:
            this.fragment.selectedIds.add(Long.valueOf(Long.parseLong(this.fragment.singleContact.userId)));
            this.fragment.selectedContacts.add(this.fragment.singleContact);
            this.fragment.createRoom();

            break;
        case 5:
            // The broadcast action is taken from sourceFilter, so whichever receiver supplied that
            // filter gets the feed data and the chosen contacts.
            Intent intent = new Intent(this.fragment.sourceFilter);
            intent.putExtra("feed_id", this.fragment.feedId);
            intent.putExtra("target_type", "contacts");
            intent.putExtra("contact", this.fragment.selectedContacts);
            intent.putExtra("feed_message", this.fragment.forwardMessage);
            intent.putExtra("model", this.fragment.feedModel);
            intent.putExtra("hash_code", this.fragment.hashCode);
            this.fragment.activity.sendBroadcast(intent);
            // Tells any receiver of the finish action to close its screen, and then this activity
            // ends too.
            this.fragment.activity.sendBroadcast(new Intent("chatcontact_finish_self_action"));
            this.fragment.activity.finish();

            break;
        case 11:
            // Same split as type 1, but a single contact goes through startSingleChat, and a room
            // created for several contacts is opened as a chat session by the create-room success
            // callback.
            if (this.fragment.selectedContacts.size() == 1) {
                this.fragment.startSingleChat();

                return;
            }
            if (this.fragment.selectedContacts.size() > 1) {
                this.fragment.createRoom();
            }

            break;
        case 4:
            // One contact gets a direct chat carrying forwardMessage; with several, the room
            // success callback opens the new group chat with the message if forwardMessage is
            // non-null.
            if (this.fragment.selectedContacts.size() == 1) {
                ChatContentFragment.startChatActivityWithMessage(this.fragment.activity, Long.parseLong(this.fragment.selectedContacts.get(0).userId), this.fragment.selectedContacts.get(0).userName, MessageSource.SINGLE, ChatAction.FORWARD_MESSAGE, this.fragment.forwardMessage);

                this.fragment.activity.finish(); return;
            }
            if (this.fragment.selectedContacts.size() > 1) {
                this.fragment.createRoom();
            }

            break;
        case 2:
            this.fragment.inviteMembers();

            break;
        case 6:
            // The group card goes out by broadcast with receiver type "friends" and the caller's
            // sourceFilter.
            Intent cardIntent = new Intent("com.meltavex.mini.android.chat.ChatContentFragment.group.card.dialog.action");
            cardIntent.putExtra("group_info", this.fragment.groupInfo);
            cardIntent.putExtra("contact", this.fragment.selectedContacts);
            cardIntent.putExtra("source_filter", this.fragment.sourceFilter);
            cardIntent.putExtra("receiver_type", "friends");
            this.fragment.activity.sendBroadcast(cardIntent);
            this.fragment.activity.sendBroadcast(new Intent("chatcontact_finish_self_action"));

            if (this.fragment.activity != null) {
                this.fragment.activity.finish();
            }

            break;
        case 8:
            // The button is re-enabled at once because this branch keeps the screen open behind
            // the share dialog; with no saved bundle, or when parsing yields null, nothing else
            // happens.
            this.fragment.confirmButton.setClickable(true);
            if (this.fragment.savedArgs != null) {
                MessageHistory share = CommonShareDialogDataModel.parseFromBundle(ThirdAppShare.toShareBundle(this.fragment.savedArgs));
                if (share == null) {
                    return;
                }

                CommonShareDialog shareDialog = new CommonShareDialog(this.fragment.activity, this.fragment.savedArgs);
                shareDialog.setShareData(share, this.fragment.selectedContacts);

                shareDialog.show();
            }

            break;
        case 7:
            // Public account details and the selected contacts go out in one broadcast, and then
            // the screen closes in the same way as type 6.
            Intent publicIntent = new Intent("com.meltavex.mini.android.chat.PublicAccountFocusFragment.recommend_to_friend_action");
            publicIntent.putExtra("account_name", this.fragment.accountName);
            publicIntent.putExtra("account_head_url", this.fragment.accountHeadUrl);
            publicIntent.putExtra("account_uid", this.fragment.accountUid);
            publicIntent.putExtra("account_intro", this.fragment.accountIntro);
            publicIntent.putExtra("receiver_type", "friend");
            publicIntent.putExtra("contact", this.fragment.selectedContacts);
            this.fragment.activity.sendBroadcast(publicIntent);
            this.fragment.activity.sendBroadcast(new Intent("chatcontact_finish_self_action"));

            if (this.fragment.activity != null)
                this.fragment.activity.finish();
        }
    }
}
