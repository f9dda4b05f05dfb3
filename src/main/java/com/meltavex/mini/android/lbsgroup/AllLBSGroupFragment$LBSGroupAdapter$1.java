/*
 * Handles a click on one room row. Its action depends on the fragment's chatAction, read from the
 * arguments in onCreate. Forwarding opens the chat with the message. Feed sharing, group cards and
 * public-account recommendations broadcast intents that carry the room. App sharing shows a share
 * dialog, flash chat opens a session, and anything else, including a null chatAction, opens a
 * plain group chat. Unless the app-share branch returns early, the click then broadcasts
 * chatcontact_finish_self_action and finishes the activity.
 */
package com.meltavex.mini.android.lbsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.CommonShareDialog;
import com.meltavex.mini.android.chat.CommonShareDialogDataModel;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

class AllLBSGroupFragment$LBSGroupAdapter$1 implements View.OnClickListener {
    private AllLBSGroupFragment$LBSGroupAdapter adapter;
    private Room room;

    AllLBSGroupFragment$LBSGroupAdapter$1(AllLBSGroupFragment$LBSGroupAdapter adapter, Room room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        // Forwarding needs a message. With FORWARD_MESSAGE and a null forwardMessage, no later
        // branch matches, so the row opens a plain group chat.
        if (adapter.fragment.chatAction == ChatAction.FORWARD_MESSAGE
                && adapter.fragment.forwardMessage != null) {
            // roomId must be numeric; Long.parseLong throws on any other text.
            ChatContentFragment
                    .openChatWithMessage(
                            adapter.fragment.mActivity,
                            Long.parseLong(room.roomId),
                            room.roomName,
                            MessageSource.GROUP,
                            ChatAction.FORWARD_MESSAGE,
                            adapter.fragment.forwardMessage);
        } else if (adapter.fragment.chatAction == ChatAction.FEED_TO_TALK &&
                adapter.fragment.forwardMessage != null) {
            // The intent action is the source_filter string taken from the arguments. The feed id,
            // model, hash code and message identify the feed for the receiver.
            Intent intent = new Intent(
                    adapter.fragment.sourceFilter);
            intent.putExtra(
                    "feed_id",
                    adapter.fragment.feedId);
            intent.putExtra(
                    "target_type",
                    "room");
            intent.putExtra(
                    "room", room);
            intent.putExtra(
                    "feed_message",
                    adapter.fragment.forwardMessage);
            intent.putExtra(
                    "model",
                    adapter.fragment.feedModel);
            intent.putExtra("hash_code", adapter.fragment.hashCode);
            adapter.fragment.mActivity.sendBroadcast(intent);
        } else if (adapter.fragment.chatAction == ChatAction.APPSHARE_TO_TALK) {
            // When shareArgs is null, this branch does nothing and only the common finish steps
            // run.
            if (adapter.fragment.shareArgs != null) {

                Bundle bundle = ThirdAppShare.toShareBundle(adapter.fragment.shareArgs);
                MessageHistory messageHistory = CommonShareDialogDataModel.parseFromBundle(bundle);
                // Returning here on both paths skips the finish broadcast and finish(), so the
                // activity stays open under the dialog or when the bundle cannot be parsed.
                if (messageHistory != null) {
                    CommonShareDialog dialog = new CommonShareDialog(adapter.fragment.mActivity, adapter.fragment.shareArgs);
                    dialog.setShareData(messageHistory, room);
                    dialog.show();
                    return;
                } else {
                    return;
                }


            }
        } else if (adapter.fragment.chatAction == ChatAction.GROUP_CARD) {

            // Sends the group card and the room to the chat card dialog receiver, tagged as
            // lbsGroup, then closes the contact screens. The common steps after the chain still
            // run after this branch.
            Intent intent = new Intent(
                    "com.meltavex.mini.android.chat.ChatContentFragment.group.card.dialog.action");
            intent.putExtra(
                    "group_info",
                    adapter.fragment.groupInfo);
            intent.putExtra(
                    "receiver_type",
                    "lbsGroup");
            intent.putExtra(
                    "is_from_chat",
                    adapter.fragment.isFromChat);
            intent.putExtra("room", room);
            adapter.fragment.mActivity.sendBroadcast(
                    intent);

            adapter.fragment.mActivity
                    .sendBroadcast(new Intent(
                            "chatcontact_finish_self_action"));
            if (adapter.fragment.mActivity != null) {
                adapter.fragment.mActivity.finish();
            }
        } else if (adapter.fragment.chatAction == ChatAction.SELECT_FLASH_CHAT_SESSION) {
            // Reuses a stored session whose sid equals the room id.
            Session session = (Session) new Select()
                    .from(Session.class)
                    .where("sid = ?", room.roomId)
                    .executeSingle();
            // With no stored session, one is built from the room's name, head URL and member
            // count, with GROUP source, the fresh-man room type and chatType 112.
            if (session == null) {
                session = new Session();
                session.sid = room.roomId;
                session.source = MessageSource.GROUP;
                session.roomType = RoomType.FRESH_MAN_GROUP;
                session.name = room.roomName;
                session.headUrls.clear();
                session.headUrls
                        .add(room.groupHeadUrl);
                session.roomPeopleNum = room.groupMemberCount;
                session.chatType = 112;


            }

            // The flash unread count is reset for both found and new sessions before the chat
            // opens.
            session.flashUnreadCount = 0;
            FlashChatUtil.openChatSession(adapter.fragment.getBaseActivity(), session);
            adapter.fragment.mActivity.finish();
        } else if (adapter.fragment.chatAction == ChatAction.PUBLIC_ACCOUNT) {
            // Broadcasts the public account's name, intro, head URL and uid together with the room
            // for the recommendation receiver.
            Intent intent = new Intent("com.meltavex.mini.android.chat.PublicAccountFocusFragment.recommend_to_friend_action");
            intent.putExtra(
                    "account_name",
                    adapter.fragment.accountName);
            intent.putExtra(
                    "account_intro",
                    adapter.fragment.accountIntro);
            intent.putExtra(
                    "account_head_url",
                    adapter.fragment.accountHeadUrl);
            intent.putExtra(
                    "account_uid",
                    adapter.fragment.accountUid);
            intent.putExtra(
                    "receiver_type",
                    "lbsGroup");
            intent.putExtra("room", room);
            adapter.fragment.mActivity.sendBroadcast(intent);
        } else {
            ChatContentFragment
                    .openChat(adapter.fragment.mActivity,
                            Long.parseLong(
                                    room.roomId),
                            room.roomName,
                            MessageSource.GROUP,
                            ChatAction.GROUP_CHAT
                    );
        }
        // Shared closing step for every branch that did not return: other contact screens are told
        // to finish, then this activity finishes.
        adapter.fragment.mActivity
                .sendBroadcast(new Intent(
                        "chatcontact_finish_self_action"));
        adapter.fragment.mActivity.finish();


    }
}
