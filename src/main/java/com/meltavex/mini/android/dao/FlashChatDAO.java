package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.FlashChatModel;
import com.meltavex.mini.android.model.FlashChatModel.FlashChatItem;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps flash-chat messages under the FlashChatModel URI, one row per message id. A conversation
 * is the messages of one type between the user and one peer, in either direction.
 */
public class FlashChatDAO implements DAO {

    private static final String CONVERSATION = "((" + FlashChatItem.FROM_USER_ID + "=? AND " + FlashChatItem.TO_ID
            + "=?) OR (" + FlashChatItem.FROM_USER_ID + "=? AND " + FlashChatItem.TO_ID + "=?)) AND "
            + FlashChatItem.MSG_TYPE + "=?";

    private static String[] conversationArgs(long userId, long peerId, int msgType) {
        return new String[]{String.valueOf(userId), String.valueOf(peerId), String.valueOf(peerId),
                String.valueOf(userId), String.valueOf(msgType)};
    }

    private static ContentValues toValues(FlashChatMessageItem item) {
        ContentValues values = new ContentValues();
        values.put(FlashChatItem.MSG_ID, Long.valueOf(item.msgId));
        values.put(FlashChatItem.LAST_MSG_ID, Long.valueOf(item.lastMsgId));
        values.put(FlashChatItem.FROM_USER_ID, Long.valueOf(item.fromId));
        values.put(FlashChatItem.TO_ID, Long.valueOf(item.toId));
        values.put(FlashChatItem.MSG_TYPE, Integer.valueOf(item.sourceType));
        values.put(FlashChatItem.IS_VIEWED, Integer.valueOf(item.viewed ? 1 : 0));
        values.put(FlashChatItem.GIF_URL, item.gifUrl);
        values.put(FlashChatItem.PLAY_URL, item.playUrl);
        values.put(FlashChatItem.DURATION, Integer.valueOf(item.duration));
        values.put(FlashChatItem.FROM_NAME, item.fromName);
        values.put(FlashChatItem.START_TIME, Long.valueOf(item.startTime));
        values.put(FlashChatItem.JOINT_ID, Long.valueOf(item.lastUpdateTime));
        return values;
    }

    /**
     * Stores the messages of one conversation; a stored message id is replaced. With clearFirst
     * the conversation's stored messages are removed before, so only the given ones remain.
     */
    public void insertFlashChatMessage(Context context, List<FlashChatMessageItem> items, boolean clearFirst,
                                       long userId, long peerId, int msgType) {
        if (clearFirst) {
            clearFlashChatMessage(context, userId, peerId, msgType);
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        ContentValues[] rows = new ContentValues[items.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = toValues(items.get(i));
        }
        context.getContentResolver().bulkInsert(FlashChatModel.getInstance().getUri(), rows);
    }

    /**
     * The conversation's messages, oldest message id first. Empty, never null, when there are none
     * or the query fails.
     */
    public ArrayList<FlashChatMessageItem> getFlashChatMessage(Context context, long userId, long peerId, int msgType) {
        ArrayList<FlashChatMessageItem> items = new ArrayList<FlashChatMessageItem>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(FlashChatModel.getInstance().getUri(), null, CONVERSATION,
                    conversationArgs(userId, peerId, msgType), FlashChatItem.MSG_ID + " ASC");
            while (c != null && c.moveToNext()) {
                FlashChatMessageItem item = new FlashChatMessageItem();
                item.msgId = c.getLong(c.getColumnIndexOrThrow(FlashChatItem.MSG_ID));
                item.lastMsgId = c.getLong(c.getColumnIndexOrThrow(FlashChatItem.LAST_MSG_ID));
                item.fromId = c.getInt(c.getColumnIndexOrThrow(FlashChatItem.FROM_USER_ID));
                item.toId = c.getLong(c.getColumnIndexOrThrow(FlashChatItem.TO_ID));
                item.sourceType = c.getInt(c.getColumnIndexOrThrow(FlashChatItem.MSG_TYPE));
                item.viewed = c.getInt(c.getColumnIndexOrThrow(FlashChatItem.IS_VIEWED)) == 1;
                item.gifUrl = c.getString(c.getColumnIndexOrThrow(FlashChatItem.GIF_URL));
                item.playUrl = c.getString(c.getColumnIndexOrThrow(FlashChatItem.PLAY_URL));
                item.duration = c.getInt(c.getColumnIndexOrThrow(FlashChatItem.DURATION));
                item.fromName = c.getString(c.getColumnIndexOrThrow(FlashChatItem.FROM_NAME));
                item.startTime = c.getLong(c.getColumnIndexOrThrow(FlashChatItem.START_TIME));
                item.lastUpdateTime = c.getLong(c.getColumnIndexOrThrow(FlashChatItem.JOINT_ID));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return items;
    }

    public void clearFlashChatMessage(Context context, long userId, long peerId, int msgType) {
        context.getContentResolver().delete(FlashChatModel.getInstance().getUri(), CONVERSATION,
                conversationArgs(userId, peerId, msgType));
    }

    public void deleteFlashChatMessageById(Context context, long msgId) {
        context.getContentResolver().delete(FlashChatModel.getInstance().getUri(), FlashChatItem.MSG_ID + "=?",
                new String[]{String.valueOf(msgId)});
    }

    /**
     * Rewrites the stored row of this message, for example once it has been viewed.
     */
    public void updateFlashChatMessageInfo(Context context, FlashChatMessageItem item) {
        if (item == null) {
            return;
        }
        context.getContentResolver().update(FlashChatModel.getInstance().getUri(), toValues(item),
                FlashChatItem.MSG_ID + "=?", new String[]{String.valueOf(item.msgId)});
    }

    public boolean isContainedInDB(Context context, long msgId) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(FlashChatModel.getInstance().getUri(),
                    new String[]{FlashChatItem.MSG_ID}, FlashChatItem.MSG_ID + "=?",
                    new String[]{String.valueOf(msgId)}, null);
            return c != null && c.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Returns {smallest last_msg_id, smallest msg_id, largest msg_id} of the conversation, all 0
     * when it has no stored message.
     */
    public long[] getLocalMaxAndMinMsgId(Context context, long userId, long peerId, int msgType) {
        long[] result = new long[3];
        Cursor c = null;
        try {
            c = context.getContentResolver().query(FlashChatModel.getInstance().getUri(),
                    new String[]{"MIN(" + FlashChatItem.LAST_MSG_ID + ")", "MIN(" + FlashChatItem.MSG_ID + ")",
                            "MAX(" + FlashChatItem.MSG_ID + ")"}, CONVERSATION,
                    conversationArgs(userId, peerId, msgType), null);
            if (c != null && c.moveToFirst()) {
                result[0] = c.getLong(0);
                result[1] = c.getLong(1);
                result[2] = c.getLong(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }
}
