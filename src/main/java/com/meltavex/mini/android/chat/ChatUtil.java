/*
 * Static helpers for the chat screens: building outgoing single and group messages stamped with
 * the current user, formatting an image resize URL, hiding the keyboard, and checking the network,
 * external storage and secret-chat state. Both message builders read Variables.user_name, user_id
 * and head_url, so those must be set before a message is built.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;

public class ChatUtil {

    /**
     * Builds an outgoing one-to-one message in the SEND_ING state toward the server. toId is
     * targetId as decimal text, so 1001 becomes "1001". The sender contact is fetched or created
     * from the current user fields.
     */
    public static MessageHistory createSingleMessage(long targetId, String data0, String data1, MessageType type, int playTime) {
        MessageHistory history = new MessageHistory();
        history.type = type;
        history.source = MessageSource.SINGLE;
        history.status = MessageStatus.SEND_ING;
        history.direction = MessageDirection.SEND_TO_SERVER;
        history.toId = String.valueOf(targetId);
        history.data0 = data0;
        history.data1 = data1;
        history.fromName = Variables.user_name;
        // 创建myself的Contact
        history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,
                Variables.head_url);
        // 新建消息时赋予默认值
        if (type == MessageType.AUDIO || type == MessageType.MUSIC_AUDIO) {
            // Audio and music-audio messages start with playTime 0; other types keep whatever
            // MessageHistory sets by default.
            history.playTime = 0;
        }
        return history;
    }

    /**
     * Same fields as createSingleMessage, but aimed at a room. The room is attached and toId is
     * its roomId string, so room must be non-null.
     */
    public static MessageHistory createGroupMessage(Room room, String data0, String data1, MessageType type, int playTime) {
        MessageHistory history = new MessageHistory();
        history.type = type;
        history.source = MessageSource.GROUP;
        history.room = room;
        history.status = MessageStatus.SEND_ING;
        history.direction = MessageDirection.SEND_TO_SERVER;
        history.toId = room.roomId;
        history.data0 = data0;
        history.data1 = data1;
        history.fromName = Variables.user_name;
        // 创建myself的Contact
        history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,
                Variables.head_url);
        // 新建消息时赋予默认值
        if (type == MessageType.AUDIO || type == MessageType.MUSIC_AUDIO) {
            history.playTime = 0;
        }
        return history;
    }

    
    public static String getResizeUrl(long photoId, int width, int height) {
        // Arguments go in the order width, height, photo id. For example, width 200, height 100
        // and id 5 give w=200, h=100, p=5 in the query.
        return String.format("http://images.example/gn?op=resize&w=%d&h=%d&p=%d", width, height, photoId);
    }

    public static void hideSoftInput(View view, InputMethodManager inputManager) {
        // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself available. No active
        // network gives false.
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkHasSDCard() {
        boolean canUseSD = true;
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only mounts, removed cards and every other state
        // return false.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            canUseSD = false;
        }
        return canUseSD;
    }
    /**
     * 判断自己是否正处于私聊状态
     */
    public static boolean isSecretChatting(long receiverId) {
        // True only if the holder exists, its sessionId equals receiverId, and needsReload is set.
        // This is the same test ChatMessageDispatcher.dispatch uses for its chatStatus.
        return Variables.chatStateHolder != null
                && Variables.chatStateHolder.sessionId == receiverId
                && Variables.chatStateHolder.needsReload;
    }

}
