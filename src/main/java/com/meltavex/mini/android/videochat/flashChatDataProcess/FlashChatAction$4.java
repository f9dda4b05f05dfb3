package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatAction$4 implements Runnable
{
    private FlashChatAction flashChatAction;
    private FlashChatMessageItem messageItem;

    FlashChatAction$4(FlashChatAction action, FlashChatMessageItem item)
    {
        flashChatAction = action;
        messageItem = item;
    }

    @Override
    public void run()
    {
        // Same text as the centred variant, but passing 1 selects the compact layout.
        flashChatAction.showFlashView(messageItem.toId, messageItem.fromName + "正在看你的闪聊", 1);
    }
}
