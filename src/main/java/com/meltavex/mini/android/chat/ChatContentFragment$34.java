/*
 * Loads a chat screen in two phases on the shared ChatContentFragment. dbOperation does the
 * database work: it resolves the room or contact, the user's own contact, discussion-group members
 * and stored messages. onDbOperationFinishInUI then reads the fields that phase set, such as
 * currentGroupRoom, currentContact and messageModels, so it relies on dbOperation having run
 * first. The UI phase shows the unread banner, starts the group-info request and the history
 * request, and fills the list. It then rebinds pending video uploads and carries out the screen's
 * start action.
 */
package com.meltavex.mini.android.chat;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.TextSendImpl;
import com.meltavex.mini.android.chat.utils.VideoSendImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.ObtainMessage;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.Map;
import android.content.Context;

class ChatContentFragment$34 extends SampleDBUIRequest {
    final ChatContentFragment fragment;

    ChatContentFragment$34(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Database phase: every result is written into fragment fields for the UI phase to read.
     */
    @Override
    public void dbOperation() {
        // Group chats resolve a Room and single chats a Contact, each keyed by mUserId as a
        // string. Other sources leave both fields as they were.
        if (this.fragment.messageSource == MessageSource.GROUP) {
            new StringBuilder("userid ").append(this.fragment.mUserId).append("  user name").append(this.fragment.mUserName);
            this.fragment.currentGroupRoom = Room.loadOrSave(String.valueOf(this.fragment.mUserId), this.fragment.mUserName);
        } else if (this.fragment.messageSource == MessageSource.SINGLE) {
            this.fragment.currentContact = Contact.getOrCreate(String.valueOf(this.fragment.mUserId), this.fragment.mUserName, "");
            // When getOrCreate left the contact's name equal to its id, an unknown-user broadcast
            // is sent for that id.
            if (this.fragment.currentContact.userId.equals(this.fragment.currentContact.userName)) {
                TalkManager.sendUnknownUserBroadcase(this.fragment.currentContact.userId);
            }
        }
        // The user's own contact is fetched or created on every load from the global Variables
        // values.
        this.fragment.myContact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        // The current user's unknown-user broadcast goes out only while audioChanged is false, and
        // audioChanged is set right after it.
        if (!ChatContentFragment.audioChanged) {
            TalkManager.sendUnknownUserBroadcase(String.valueOf(Variables.user_id));
            ChatContentFragment.audioChanged = true;
        }
        // Only discussion groups load members; clearing first keeps repeated loads from
        // duplicating entries.
        if (this.fragment.currentGroupRoom != null && this.fragment.currentGroupRoom.roomType == RoomType.DISCUESSION_GROUP) {
            this.fragment.contactList.clear();
            this.fragment.contactList.addAll(GroupDao.getRoomMembers(this.fragment.currentGroupRoom));
        }
        this.fragment.messageModels = this.fragment.loadDbMessages();
        new StringBuilder("lastMessages size ").append(this.fragment.messageModels.size());
        // An LBS activity message is saved in this phase, so the UI phase only wraps it, sends it
        // and displays it.
        if (this.fragment.chatAction == ChatAction.LBS_ACTIVITY_MESSAGE && this.fragment.toSendMessage != null) {
            this.fragment.toSendMessage.save();
        }
    }

    @Override
    public void onDbOperationFinishInUI() {
        // The drag view gets the contact's head URL only in single chats that are not live
        // dialogs.
        if (this.fragment.messageSource == MessageSource.SINGLE && this.fragment.flashChatDragView != null && !this.fragment.isLiveDialog) {
            this.fragment.flashChatDragView.setHeadUrl(this.fragment.currentContact.headUrl);
        }
        // The new-message banner needs 40 or more unread messages with notifications on; for
        // example, 39 unread shows nothing.
        if (this.fragment.messageSource == MessageSource.GROUP && this.fragment.currentGroupRoom.unreadCount.intValue() >= 40 && this.fragment.currentGroupRoom.notification) {
            ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.fragment.rootLayout).title(R.string.chat_notice_new_message_newer, new Object[0])
                    .titleOnClickListener(this.fragment.clickListener).isLeftIconShow(true).leftIcon(R.drawable.chat_title_bar_right_icon_close).show(this.fragment.rootLayout);
        }
        // The group id string is parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException here.
        if (this.fragment.currentGroupRoom != null && this.fragment.currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP && !TextUtils.isEmpty(this.fragment.currentGroupRoom.groupId)) {
            // This is the MY_PREF file in which ChatContentFragment$34$1 reads and writes the
            // reminder flags.
            SharedPreferences sharedPreferences = RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
            ServiceProvider.runBatch(new INetRequest[]{ServiceProvider.getNearbyRequest(new ChatContentFragment$34$1(this, sharedPreferences),
                    Long.valueOf(this.fragment.currentGroupRoom.groupId).longValue(), 0L, 0L, true)});
        }
        MessageSource source = this.fragment.messageSource;
        MessageSource groupSource = MessageSource.GROUP;
        // maxMsgId stays 0 when there is no room, or for sources other than group and single; the
        // history request then starts from 0.
        long maxMsgId = 0L;
        boolean hasUnread;
        Long lastMsgId;
        // hasUnread is true when the room's or contact's unread count is nonzero; sources other
        // than group and single count as having none.
        if (source == groupSource) {
            hasUnread = this.fragment.currentGroupRoom != null && this.fragment.currentGroupRoom.unreadCount.intValue() != 0;
            if (this.fragment.currentGroupRoom != null) {
                lastMsgId = this.fragment.currentGroupRoom.maxMsgId;
                maxMsgId = lastMsgId;
            }
        } else if (this.fragment.messageSource != MessageSource.SINGLE) {
            hasUnread = false;
        } else {
            hasUnread = this.fragment.currentContact.unreadCount.intValue() != 0;
            lastMsgId = this.fragment.currentContact.maxMsgId;
            maxMsgId = lastMsgId;
        }
        // Without unread messages, ask the server for the history after the last known message
        if (!hasUnread) {
            Iq iq = ObtainMessage.newRequest(this.fragment.messageSource, this.fragment.mUserId, maxMsgId);
            // The request and its response handler are built for the same user id and source, and
            // the Iq wrapper sends them.
            ChatContentFragment$34$2 chatContentFragment$34$2 = new ChatContentFragment$34$2(this, this.fragment.mUserId, this.fragment.messageSource, false);
            new ChatContentFragment$34$3(this, iq, chatContentFragment$34$2).send();
        }
        // The thread starts with hasUnread whether or not the history request was sent.
        new ChatContentFragment$HandleRRThread(this.fragment, hasUnread, false).start();
        this.fragment.updateTitleIcon();
        // Stored messages replace the adapter's list instead of being appended, and the view then
        // jumps to the last row.
        if (this.fragment.messageModels != null && !this.fragment.messageModels.isEmpty()) {
            this.fragment.chatAdapter.messageList.clear();
            this.fragment.chatAdapter.prependMessages(this.fragment.messageModels);
            this.fragment.chatListView.setSelection(this.fragment.chatListView.getCount() - 1);
        }
        // Entries in videoUploadCache are matched to the newly loaded messages by localId. Each
        // match gets a new VideoSendImpl, and the cached entry is repointed at that message and
        // callback. Cost grows with cache size times list size.
        for (Map.Entry<String, VideoUploadResponse> entry : ChatContentFragment.videoUploadCache.entrySet()) {
            for (ChatMessageModel next : this.fragment.chatAdapter.messageList) {
                if (next.getMessageHistory().localId.equals(entry.getValue().chatMessage.getMessageHistory().localId)) {
                    ChatListAdapter chatListAdapter = this.fragment.chatAdapter;
                    VideoSendImpl videoSendImpl = new VideoSendImpl(next, chatListAdapter);
                    next.setMessagSendCallBack(videoSendImpl);
                    VideoUploadResponse value = entry.getValue();
                    value.sendCallBack = videoSendImpl;
                    value.chatMessage = next;
                }
            }
        }
        // The three start actions are checked one after another, not as alternatives.
        if (this.fragment.chatAction == ChatAction.FORWARD_MESSAGE) {
            this.fragment.showForwardConfirmDialog();
        }
        if (this.fragment.chatAction == ChatAction.WHISPER_TO_TALK) {
            this.fragment.sendFeedOrText(this.fragment.mUserId, this.fragment.toSendMessage, this.fragment.extraComment);
        }
        if (this.fragment.chatAction == ChatAction.LBS_ACTIVITY_MESSAGE && this.fragment.toSendMessage != null) {
            // The message saved in dbOperation is wrapped, given a TextSendImpl, sent, appended
            // and scrolled to.
            ChatMessageModel chatMessageModel = new ChatMessageModel(this.fragment.toSendMessage);
            ChatListAdapter chatListAdapter2 = this.fragment.chatAdapter;
            chatMessageModel.setMessagSendCallBack(new TextSendImpl(chatMessageModel));
            chatMessageModel.sendNodeMessage();
            this.fragment.chatAdapter.addMessageToListView(chatMessageModel, true);
            this.fragment.chatListView.setSelection(this.fragment.chatListView.getCount() - 1);
        }
    }
}
