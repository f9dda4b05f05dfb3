/*
 * Routes each received message to a broadcast, the open chat list, or unread-count bookkeeping,
 * depending on its target and type. A message addressed to one fixed id is only rebroadcast with
 * its data0. For all others, the code first checks whether the shared chat-state holder is on this
 * target and has needsReload set. Secret read and screen-capture notices reload matching secret
 * images, and gift resets reload one gift entry. Every other type runs a DBEvent request and is
 * then appended to that chat's adapter. Adapters are looked up by chat id in
 * Variables.chatListAdapterMap on the application handler, and nothing is drawn when the chat has
 * none.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.ApngAnimManager;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

/**
 * 接收数据后的消息派发
 */
public class ChatMessageDispatcher {
    /**
     * Created when the class loads, so getInstance hands back this same object.
     */
    private static ChatMessageDispatcher instance = new ChatMessageDispatcher();

    public static ChatMessageDispatcher getInstance() {
        if (instance == null) {
            instance = new ChatMessageDispatcher();
        }
        return instance;
    }

    private ChatMessageDispatcher() {

    }

    /**
     * history.toId must be non-null. Outside the fixed-id branch it must also parse as a long,
     * because each Long.parseLong call below would otherwise throw NumberFormatException.
     */
    public final void dispatch(final MessageHistory history) {
        
        // This is a string comparison against one fixed id. Such messages skip every adapter and
        // database step below.
        if (history.toId.equals("322400185")) {
            Intent intent = new Intent("xiao_huang_ji_give_a_answer");
            intent.putExtra("xiao_huang_ji_answer", history.data0);
            RenrenApplication.getContext().sendBroadcast(intent);
        } else {
            boolean chatStatus = false;
            // For example, with the holder on session 1001 and toId "2002", chatStatus stays false
            // even if needsReload is true.
            if (Variables.chatStateHolder != null && Variables.chatStateHolder.sessionId == Long.parseLong(history.toId)) {
                // 当前正在与该对象聊天时才取其聊天状态
                chatStatus = Variables.chatStateHolder.needsReload;
            }
            // These notices carry the secret image key in data1 and are never added to the list as
            // messages themselves.
            if (MessageType.READ_SECRET.equals(history.type)
                    || MessageType.CAPTURE_SREEN_SECRET.equals(history.type)) {

                if (history.data1 != null) {
                    if (chatStatus) {// 是否在聊天页，如果已经进入，就把消息的状态设置成已读
                        // When the user is on this chat, the read report goes out right away,
                        // before the list refresh runs.
                        ChatMessageModel.sendReadReport(history.source, history.toId, chatStatus);
                    }
                    // The key is copied into a final local because the runnable reads it later.
                    final String kpr = history.data1;
                    // Posting defers the list scan to the application handler, where the adapter
                    // and its messageList are changed.
                    RenrenApplication.getApplicationHandler().post(new Runnable() {

                        public void run() {
                            long chatId = Long.parseLong(history.toId);
                            ChatListAdapter adapter = Variables.chatListAdapterMap.get(chatId);
                            if (null != adapter) {
                                String key = kpr;
                                Methods.logDebugMessage(null, "SecretImage", "on process rr secret");
                                for (ChatMessageModel chat_message : adapter.messageList) {
                                    MessageHistory history = chat_message.getMessageHistory();
                                    // Only SECRET_IMAGE entries whose data1 equals the key are
                                    // reloaded. notifyDataSetChanged runs once per match, so
                                    // several entries with the same key refresh the list several
                                    // times.
                                    if (history.type == MessageType.SECRET_IMAGE && history.data1.equals(key)) {
                                        Methods.logDebugMessage(null, "SecretImage", "reload message");
                                        history.reload();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (MessageType.SECRET_GIFT_RESET.equals(history.type)) {
                // A reset without secretGiftState does nothing.
                if (history.secretGiftState != null) {
                    final String recordId = history.recordId;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {

                        public void run() {
                            long chatId = Long.parseLong(history.toId);
                            ChatListAdapter adapter = Variables.chatListAdapterMap.get(chatId);
                            if (null != adapter) {
                                adapter.reloadSecretGift(recordId);
                            }
                        }
                    });
                }
            } else {
                // Preloads the gift animation from secretGiftActUrl before the message reaches the
                // list.
                if (MessageType.SECRET_GIFT.equals(history.type)) {
                    ArrayList<String> al = new ArrayList<String>();
                    al.add(history.secretGiftActUrl);
                    ApngAnimManager.preloadApngList(al);
                }
                // Opened gifts reload their existing entry by recordId and still continue through
                // the append path below.
                if (MessageType.OPEN_SECRET_GIFT.equals(history.type)) {
                    final String recordId = history.recordId;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {

                        public void run() {
                            long chatId = Long.parseLong(history.toId);
                            ChatListAdapter adapter = Variables.chatListAdapterMap.get(chatId);
                            if (null != adapter) {
                                adapter.reloadSecretGift(recordId);
                            }
                        }
                    });
                }
                // Tells the session list to refresh only while ChatSessionContentFragment reports
                // itself active.
                if (ChatSessionContentFragment.sessionActive) {
                    Intent intent = new Intent("update_chat_session_list");
                    RenrenApplication.getContext().sendBroadcast(intent);
                }

                // Built on the calling thread, so the UI runnable appends this same instance.
                final ChatMessageModel model = new ChatMessageModel(history);
                // 这里需要执行异步持久化
                DBEvent.post(new DBInUiRequest(chatStatus) {

                    // dbOperation casts its data argument to Boolean, relying on the request to
                    // hand back the chatStatus passed to its constructor. When that value is true,
                    // it sets the room or contact unread count to zero and sends a read report. It
                    // returns null.
                    @Override
                    public Object dbOperation(Object data) {
                        Boolean chatStatus = (Boolean) data;
                        if (chatStatus) {// 是否在聊天页，如果已经进入，就把消息的状态设置成已读
                            // Only GROUP and SINGLE sources reset an unread count; any other
                            // source just gets the read report.
                            if (MessageSource.GROUP.equals(history.source)) {
                                Room room = Model.load(Room.class, "room_id=?", history.toId);
                                room.unreadCount = 0;
                                room.save();
                            } else if (MessageSource.SINGLE.equals(history.source)) {
                                Contact alone = Model.load(Contact.class, "userid=?", history.toId);
                                alone.unreadCount = 0;
                                alone.save();
                            }
                            ChatMessageModel.sendReadReport(history.source, history.toId, chatStatus);
                        }
                        return null;
                    }

                    @Override
                    public void onDbOperationFinishInUI(Object arg0, Object arg1) {
                        // The append runs on the application handler after the database step
                        // finishes, so the list updates only once the unread count has been
                        // handled.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {

                            public void run() {
                                long chatId = Long.parseLong(history.toId);
                                ChatListAdapter adapter = Variables.chatListAdapterMap.get(chatId);
                                if (null != adapter) {
                                    adapter.addMessageToListView(model, false);
                                }
                                // After a gift message is appended, its state is requested using
                                // the sender contact's userId and the recordId.
                                if (history.type == MessageType.SECRET_GIFT) {
                                    TalkManager.sendGetSecretGiftStateBroadcase(history.contact.userId, history.recordId);
                                }
                            }
                        });
                    }

                });
            }
        }
    }
}
