/*
 * Database request that refreshes the chat list with the newest stored messages. The database step
 * chooses its source from the adapter's messageSource: SingleDao with the other user's id for a
 * single chat, or GroupDao for the room whose room_id equals originUserId in a group chat, asking
 * for 15 messages in both cases. Loaded messages that are already shown, matched by msgKey, update
 * their existing model, and the rest become new models. The UI step appends only those new models
 * and scrolls to the end.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.SingleDao;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.utils.T;

import java.util.ArrayList;
import java.util.List;

class ChatListAdapter$5 extends DBInUiRequest {
    private ChatListAdapter adapter;

    ChatListAdapter$5(ChatListAdapter adapter, Object obj) {
        super(null);
        this.adapter = adapter;
    }

    /**
     * Loads the latest messages, updates models already in the list and
     * returns models for messages not yet shown.
     */
    private List<ChatMessageModel> loadNewMessages() {
        List<MessageHistory> histories;
        switch (this.adapter.messageSource) {
            case SINGLE:
                histories = SingleDao.getLatestMessages(this.adapter.originUserId, 15);
                break;
            case GROUP: {
                Room room = Model.load(Room.class, "room_id=?", Long.valueOf(this.adapter.originUserId));
                // With no matching room, control falls through into default, histories stays null
                // and null is returned.
                if (room != null) {
                    histories = GroupDao.getRoomMessages(room, 15);
                    break;
                }
            }
            default:
                histories = null;
                break;
        }
        if (histories != null) {
            // An empty result returns null rather than an empty list, so no append and no scroll
            // follow.
            if (histories.isEmpty()) {
                return null;
            }
            List<ChatMessageModel> newModels = new ArrayList<>();
            for (MessageHistory history : histories) {
                boolean found = false;
                for (int i = 0; i < this.adapter.messageList.size(); i++) {
                    ChatMessageModel model = this.adapter.messageList.get(i);
                    if (model.getMessageHistory().msgKey == history.msgKey) {
                        if (history.status != MessageStatus.SEND_ING) {
                            model.setMessageHistory(history);
                            T.f("update ChatMessageModel(%d):%s", Integer.valueOf(i), history);
                        }
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    newModels.add(new ChatMessageModel(history));
                    T.f("add ChatMessageModel:%s", history);
                }
            }
            return newModels;
        }
        return null;
    }

    /**
     * Mirrors onDbOperationFinishInUI: a null list changes nothing, otherwise the models are
     * appended and the view scrolls to the new end.
     */
    private void onMessagesLoaded(List<ChatMessageModel> list) {
        if (list == null) {
            return;
        }
        this.adapter.appendMessages(list);
        this.adapter.mListView.smoothScrollToPosition(this.adapter.getCount());
    }

    @Override
    public Object dbOperation(Object obj) {
        List<MessageHistory> histories;
        // Same source selection as loadNewMessages: SINGLE loads by user id, GROUP first loads the
        // Room row, and any other source gives null.
        switch (this.adapter.messageSource) {
            case SINGLE:
                histories = SingleDao.getLatestMessages(this.adapter.originUserId, 15);
                break;
            case GROUP: {
                Room room = Model.load(Room.class, "room_id=?", Long.valueOf(this.adapter.originUserId));
                // When no Room row matches, the GROUP case falls through to default and histories
                // becomes null.
                if (room != null) {
                    histories = GroupDao.getRoomMessages(room, 15);
                    break;
                }
            }
            default:
                histories = null;
                break;
        }
        if (histories != null) {
            // An empty result returns null rather than an empty list, so the UI step appends
            // nothing and does not scroll.
            if (histories.isEmpty()) {
                return null;
            }
            // A raw List lets the result be returned as Object and cast back in
            // onDbOperationFinishInUI.
            List newModels = new ArrayList<>();
            for (MessageHistory history : histories) {
                boolean found = false;
                // Each history is compared with every shown model, so 15 histories against 100
                // shown models means up to 1500 key comparisons.
                for (int i = 0; i < this.adapter.messageList.size(); i++) {
                    ChatMessageModel model = this.adapter.messageList.get(i);
                    if (model.getMessageHistory().msgKey == history.msgKey) {
                        // A history whose stored status is SEND_ING is not copied onto the model,
                        // but it still counts as found, so it is never appended as a duplicate.
                        if (history.status != MessageStatus.SEND_ING) {
                            model.setMessageHistory(history);
                            T.f("update ChatMessageModel(%d):%s", Integer.valueOf(i), history);
                        }
                        found = true;
                        break;
                    }
                }
                // Example: shown keys {5, 7} and loaded keys 7 and 9 give one in-place update for
                // 7 and a returned list holding only the model for 9.
                if (!found) {
                    newModels.add(new ChatMessageModel(history));
                    T.f("add ChatMessageModel:%s", history);
                }
            }
            return newModels;
        }
        return null;
    }

    @Override
    public void onDbOperationFinishInUI(Object obj, Object obj2) {
        List list = (List) obj2;
        // A null list, which dbOperation returns when the source is neither SINGLE nor GROUP, no
        // room matches or no message is stored, leaves the list and scroll position untouched.
        if (list != null) {
            this.adapter.appendMessages(list);
            // Scrolling to getCount, one past the last index, brings the newly appended rows into
            // view.
            this.adapter.mListView.smoothScrollToPosition(this.adapter.getCount());
        }
    }
}
