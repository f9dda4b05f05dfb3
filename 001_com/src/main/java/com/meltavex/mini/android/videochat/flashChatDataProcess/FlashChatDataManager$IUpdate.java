package com.meltavex.mini.android.videochat.flashChatDataProcess;

import java.util.ArrayList;

public interface FlashChatDataManager$IUpdate {
    void onDeleteResult(FlashChatMessageItem flashChatMessageItem, boolean success);

    void onMessagesReplaced(Long lastMsgId, ArrayList<FlashChatMessageItem> arrayList);

    void onLatestList(ArrayList<FlashChatMessageItem> arrayList, boolean hasMore, int unviewedCount);

    void onNewMessages(ArrayList<FlashChatMessageItem> arrayList);

    void onOldMessages(ArrayList<FlashChatMessageItem> arrayList);

    void onMessageUpdated(FlashChatMessageItem flashChatMessageItem);
}
