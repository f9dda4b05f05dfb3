/*
 * Runs off the UI thread to clear the conversation's status notification, reset its stored unread
 * count to zero and, when enabled, send a read report. Only a single chat with a current contact,
 * or a group chat with a current room, whose unread count is positive gets reset. In every other
 * case the thread ends right after clearing the notification.
 */
package com.meltavex.mini.android.chat;

import android.os.Process;

import com.meltavex.mini.android.talk.StatusNotificationAction;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.utils.L;

class ChatContentFragment$HandleRRThread extends Thread {
    private ChatContentFragment chatFragment;
    private boolean clearUnread = true;
    private boolean notifyEnabled = true;

    /**
     * The boolean argument is not used. This form always sets clearUnread to false and
     * notifyEnabled to true, so its thread resets counts but sends no read report.
     */
    public ChatContentFragment$HandleRRThread(ChatContentFragment chatContentFragment, boolean ignored) {
        this(chatContentFragment, false, true);
    }

    public ChatContentFragment$HandleRRThread(ChatContentFragment chatContentFragment, boolean clearUnread, boolean notifyEnabled) {
        super();
        this.chatFragment = chatContentFragment;
        this.clearUnread = clearUnread;
        this.notifyEnabled = notifyEnabled;
    }

    public void run() {
        String str = null;
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
        Process.setThreadPriority(10);
        // The long user id is narrowed to int, so only its low 32 bits reach clearNotification.
        StatusNotificationAction.clearNotification((int) this.chatFragment.mUserId);
        // Reset the unread count of the current conversation, if it has any
        if (this.chatFragment.messageSource == MessageSource.SINGLE && this.chatFragment.currentContact != null && this.chatFragment.currentContact.unreadCount.intValue() > 0) {
            this.chatFragment.currentContact.unreadCount = Integer.valueOf(0);
            this.chatFragment.currentContact.save();
            str = this.chatFragment.currentContact.userId;
        } else if (this.chatFragment.messageSource != MessageSource.GROUP || this.chatFragment.currentGroupRoom == null || this.chatFragment.currentGroupRoom.unreadCount.intValue() <= 0) {
            return;
        } else {
            this.chatFragment.currentGroupRoom.unreadCount = Integer.valueOf(0);
            this.chatFragment.currentGroupRoom.save();
            str = this.chatFragment.currentGroupRoom.roomId;
        }
        // The zeroed count is saved before the report is sent, so a failed report still leaves it
        // at zero locally.
        if (this.clearUnread) {
            L.logInfo("ChatType:%s, UserId:%d", this.chatFragment.messageSource.name(), Long.valueOf(this.chatFragment.mUserId));
            ChatMessageModel.sendReadReport(this.chatFragment.messageSource, str, this.notifyEnabled);
            return;
        }
    }
}
