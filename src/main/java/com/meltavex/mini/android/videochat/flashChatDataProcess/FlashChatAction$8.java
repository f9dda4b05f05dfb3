package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.videochat.FlashChatActivity;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

/**
 * Looks up the group room for a message in the database, then posts a system notification from the
 * UI thread.
 */
class FlashChatAction$8 extends DBInUiRequest
{
    private FlashChatAction flashChatAction;
    private FlashChatMessageItem messageItem;

    FlashChatAction$8(FlashChatAction action, Object object, FlashChatMessageItem item)
    {
        super(null);
        messageItem = item;
    }

    private Room queryRoom()
    {
        // Room id is the item's receiverId; when no row matches, the result is null and no
        // notification is shown.
        return (Room)new Select().from(Room.class).where("room_id = ?", new Object[] { Long.valueOf(messageItem.toId) }).executeSingle();
    }

    private void showNotification(Room room)
    {
        if (room != null)
        {
            // An empty or null room name falls back to the placeholder group label.
            messageItem.content = (TextUtils.isEmpty(room.roomName) ? "未知群组" : room.roomName);
            Intent intent = new Intent(RenrenApplication.getContext(), FlashChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flash_chat_message", messageItem);
            intent.putExtra("pushType", "flash_chat");
            // A time-based action makes each intent differ from earlier ones, so intents built for
            // separate notifications don't compare as equal.
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            // The notification id is receiverId narrowed to int, so later messages for the same
            // room replace the earlier notification.
            new NotificationHelper(RenrenApplication.getContext()).showNotification((int)messageItem.toId, 2131232976, 2131232975, messageItem.content, messageItem.fromName + "发来了一条闪聊", messageItem.fromName + "发来了一条闪聊", true, true, intent, 257);
        }
    }

    @Override
    public Object dbOperation(Object object)
    {
        return queryRoom();
    }

    @Override
    public void onDbOperationFinishInUI(Object object, Object result)
    {
        showNotification((Room)result);
    }
}
