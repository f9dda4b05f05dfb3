/*
 * Comparator that orders chat message models by the timestamps of their message histories, for
 * sorting the adapter's messages in time order.
 */
package com.meltavex.mini.android.chat;

import java.util.Comparator;

class ChatListAdapter$4 implements Comparator {
    private ChatListAdapter adapter;

    ChatListAdapter$4(ChatListAdapter adapter) {
    }

    /**
     * Never returns 0: equal timestamps give 1, so unlike compare it does not treat ties as equal.
     */
    private static int compareByTime(ChatMessageModel chatMessageModel, ChatMessageModel chatMessageModel2) {
        if (chatMessageModel.getMessageHistory().timeStamp < chatMessageModel2.getMessageHistory().timeStamp) {
            return -1;
        }
        return 1;
    }

    /**
     * Orders models by message time, oldest first. Equal times give 0.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the sorted collection holds anything other than
        // ChatMessageModel.
        ChatMessageModel chatMessageModel = (ChatMessageModel) obj;
        ChatMessageModel chatMessageModel2 = (ChatMessageModel) obj2;
        if (chatMessageModel.getMessageHistory().timeStamp < chatMessageModel2.getMessageHistory().timeStamp) {
            return -1;
        }
        return chatMessageModel.getMessageHistory().timeStamp > chatMessageModel2.getMessageHistory().timeStamp ? 1 : 0;
    }
}
