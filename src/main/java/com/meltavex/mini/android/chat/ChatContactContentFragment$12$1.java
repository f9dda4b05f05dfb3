/*
 * Runs on the UI thread after a room is created, opening the new room and resetting the picker.
 * When a forward is pending for type 4, it opens the group chat with the forwarded message. For
 * type 11 it opens a chat session, reusing a stored session with the room's id or building a new
 * group session from the selected contacts. Other types get a plain group chat. It then clears the
 * selection, refreshes adapters, broadcasts the settings finish action and closes the activity.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.util.List;

class ChatContactContentFragment$12$1 implements Runnable
{
    private ChatContactContentFragment$12 holder;
    private Room room;

    ChatContactContentFragment$12$1(ChatContactContentFragment$12 inHolder, Room room)
    {
        this.holder = inHolder;

        this.room = room;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "chatdev", "onProcessNode create room");
        this.holder.fragment.dismissProgressBar();
        Methods.logDebugMessage(null, "chatdev", "create room return name " + this.room.roomName);

        if ((this.holder.fragment.actionType == 4) && (this.holder.fragment.forwardMessage != null)) {
            ChatContentFragment.startChatActivityWithMessage(this.holder.fragment.activity, Long.parseLong(this.room.roomId), this.room.roomName, MessageSource.GROUP, ChatAction.FORWARD_MESSAGE, this.holder.fragment.forwardMessage);
        } else if (this.holder.fragment.actionType == 11) {
            // Looks for a session whose sid equals the room id, and a new one is built only when
            // none exists.
            Session session = (Session)new Select().from(Session.class).where("sid = ?", new Object[] { this.room.roomId }).executeSingle();
            if (session == null) {
                session = new Session();
                session.sid = this.room.roomId;
                session.source = MessageSource.GROUP;
                session.roomType = RoomType.DISCUESSION_GROUP;
                session.name = this.room.roomName;
                session.headUrls.clear();
                // The names returned for the selected contacts fill headUrls and their count
                // becomes the member number; for example, three names give roomPeopleNum 3.
                List<String> urls = FlashChatUtil.getContactNames(this.holder.fragment.selectedContacts);
                session.roomPeopleNum = urls.size();
                // With no names it returns before opening anything, so the selection is not
                // cleared and the activity stays open.
                if (urls.size() <= 0) {
                    return;
                }
                session.headUrls.addAll(urls);
                session.chatType = 112;
            }
            FlashChatUtil.openChatSession(this.holder.fragment.getHostActivity(), session);
        } else {
            ChatContentFragment.startChatActivity(this.holder.fragment.activity, Long.parseLong(this.room.roomId), this.room.roomName, MessageSource.GROUP, ChatAction.NORMAL_MESSAGE);
        }
        // The selection is cleared only after the room is opened, because the type 11 branch reads
        // selectedContacts above.
        this.holder.fragment.selectedContacts.clear();
        this.holder.fragment.selectedIds.clear();
        this.holder.fragment.refreshAdapters();
        this.holder.fragment.activity.sendBroadcast(new Intent("setting_finish_self_action"));
        this.holder.fragment.activity.finish();
    }
}
