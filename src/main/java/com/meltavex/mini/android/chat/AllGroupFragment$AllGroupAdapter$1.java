/*
 * Handles a tap on one group row and chooses what to do from the action the hosting fragment was
 * opened with. Forwarding opens the group chat carrying the message. Feed sharing, group cards and
 * public account recommendations are sent out as broadcasts. A flash chat pick opens a session,
 * app sharing shows a share dialog, and any other case opens the plain group chat. Every path
 * except app sharing also finishes the host activity, and all the state it reads lives on the
 * fragment, filled in by its onCreate.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

/**
 * Holds the room captured when its row was bound, so a tap acts on that row's room.
 */
class AllGroupFragment$AllGroupAdapter$1 implements View.OnClickListener {
    private AllGroupFragment$AllGroupAdapter adapter;
    private Room room;

    AllGroupFragment$AllGroupAdapter$1(AllGroupFragment$AllGroupAdapter allGroupAdapter, Room room) {
        this.adapter = allGroupAdapter;
        this.room = room;
    }

    public void onClick(View view) {
        // This branch needs both the action and a non-null message. With FORWARD_MESSAGE but no
        // message the test fails, and the tap ends in the plain chat at the last else.
        if (this.adapter.fragment.action == ChatAction.FORWARD_MESSAGE && this.adapter.fragment.forwardMessage != null) {
            // Long.parseLong throws NumberFormatException if roomId is not a decimal number, so
            // group room ids must be numeric here.
            ChatContentFragment.startChatActivityWithMessage(this.adapter.fragment.mActivity, Long.parseLong(this.room.roomId), this.room.roomName, MessageSource.GROUP, ChatAction.FORWARD_MESSAGE, this.adapter.fragment.forwardMessage);
            // The finish broadcast goes out before this activity finishes itself, so receivers
            // registered for that action are told first.
            this.adapter.fragment.mActivity.sendBroadcast(new Intent("chatcontact_finish_self_action"));
            this.adapter.fragment.mActivity.finish();
        } else if (this.adapter.fragment.action == ChatAction.FEED_TO_TALK && this.adapter.fragment.forwardMessage != null) {
            // The intent's action is the string passed in as source_filter, so the result goes to
            // whoever registered that filter.
            Intent intent = new Intent(this.adapter.fragment.sourceFilter);
            intent.putExtra("feed_id", this.adapter.fragment.feedId);
            intent.putExtra("target_type", "room");
            intent.putExtra("room", this.room);
            intent.putExtra("feed_message", this.adapter.fragment.forwardMessage);
            intent.putExtra("model", this.adapter.fragment.model);
            intent.putExtra("hash_code", this.adapter.fragment.hashCode);
            this.adapter.fragment.mActivity.sendBroadcast(intent);
            this.adapter.fragment.mActivity.sendBroadcast(new Intent("chatcontact_finish_self_action"));
            this.adapter.fragment.mActivity.finish();
        } else if (this.adapter.fragment.action != ChatAction.APPSHARE_TO_TALK) {
            if (this.adapter.fragment.action == ChatAction.GROUP_CARD) {
                Intent intent = new Intent("com.meltavex.mini.android.chat.ChatContentFragment.group.card.dialog.action");
                intent.putExtra("room", this.room);
                intent.putExtra("group_info", this.adapter.fragment.groupInfo);
                intent.putExtra("receiver_type", "chatGroup");
                intent.putExtra("is_from_chat", this.adapter.fragment.isFromChat);
                this.adapter.fragment.mActivity.sendBroadcast(intent);
                this.adapter.fragment.mActivity.sendBroadcast(new Intent("chatcontact_finish_self_action"));
                this.adapter.fragment.mActivity.finish();
            } else if (this.adapter.fragment.action == ChatAction.PUBLIC_ACCOUNT) {
                Intent intent = new Intent("com.meltavex.mini.android.chat.PublicAccountFocusFragment.recommend_to_friend_action");
                intent.putExtra("account_name", this.adapter.fragment.accountName);
                intent.putExtra("account_intro", this.adapter.fragment.accountIntro);
                intent.putExtra("account_head_url", this.adapter.fragment.accountHeadUrl);
                intent.putExtra("account_uid", this.adapter.fragment.accountUid);
                intent.putExtra("receiver_type", "chatGroup");
                intent.putExtra("room", this.room);
                this.adapter.fragment.mActivity.sendBroadcast(intent);
                this.adapter.fragment.mActivity.sendBroadcast(new Intent("chatcontact_finish_self_action"));
                this.adapter.fragment.mActivity.finish();
            } else if (this.adapter.fragment.action == ChatAction.SELECT_FLASH_CHAT_SESSION) {
                // Looks up an existing session whose sid equals the room id; executeSingle gives
                // null when none matches.
                Session session = (Session) new Select().from(Session.class).where("sid = ?", room.roomId).executeSingle();
                // With no stored session, a new one is filled from the room in memory; this code
                // does not save it.
                if (session == null) {
                    session = new Session();
                    session.sid = this.room.roomId;
                    session.source = MessageSource.GROUP;
                    session.roomType = RoomType.DISCUESSION_GROUP;
                    session.name = this.room.roomName;
                    session.chatType = 112;
                }
                // Unlike the other branches, no finish broadcast is sent here and only this
                // activity finishes.
                FlashChatUtil.openChatSession(this.adapter.fragment.getBaseActivity(), session);
                this.adapter.fragment.mActivity.finish();
            } else {
                ChatContentFragment.startChatActivity(this.adapter.fragment.mActivity, Long.parseLong(this.room.roomId), this.room.roomName, MessageSource.GROUP, ChatAction.NORMAL_MESSAGE);
                this.adapter.fragment.mActivity.sendBroadcast(new Intent("chatcontact_finish_self_action"));
                this.adapter.fragment.mActivity.finish();
            }
        } else if (this.adapter.fragment.shareArgs != null) {
            MessageHistory history = CommonShareDialogDataModel.parseFromBundle(ThirdAppShare.toShareBundle(this.adapter.fragment.shareArgs));
            // If the bundle cannot be parsed into a message, the tap is ignored. Showing the
            // dialog also keeps the activity open.
            if (history != null) {
                CommonShareDialog commonShareDialog = new CommonShareDialog(this.adapter.fragment.mActivity, this.adapter.fragment.shareArgs);
                commonShareDialog.setShareData(history, this.room);
                commonShareDialog.show();
            }
        }
    }
}
