package com.meltavex.mini.android.videochat.flashChatDataProcess;

import java.util.ArrayList;

/**
 * Every callback from network responses is posted to the UI thread. Callbacks from broadcasts
 * already run there. A null list means nothing to add.
 */
public interface FlashChatDataManager$IUpdate {
    void onDeleteResult(FlashChatMessageItem flashChatMessageItem, boolean success);

    /**
     * The Long is the pushed item's lastMsgId. Local entries after it are to be replaced by
     * the list.
     */
    void onMessagesReplaced(Long lastMsgId, ArrayList<FlashChatMessageItem> arrayList);

    void onLatestList(ArrayList<FlashChatMessageItem> arrayList, boolean hasMore, int unviewedCount);

    void onNewMessages(ArrayList<FlashChatMessageItem> arrayList);

    void onOldMessages(ArrayList<FlashChatMessageItem> arrayList);

    void onMessageUpdated(FlashChatMessageItem flashChatMessageItem);
}
