package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatAction$3 implements Runnable
{
    private FlashChatAction flashChatAction;
    private FlashChatMessageItem messageItem;

    FlashChatAction$3(FlashChatAction action, FlashChatMessageItem item)
    {
        flashChatAction = action;
        messageItem = item;
    }

    @Override
    public void run()
    {
        // Receiver's id supplies the avatar; time 2 selects the centred layout and its broadcast.
        flashChatAction.showFlashView(messageItem.toId, messageItem.fromName + "正在看你的闪聊", 2);
    }
}
