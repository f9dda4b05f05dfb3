/*
 * Runnable that passes the sender's id and a text built from the item's fromName to
 * FlashChatAction.showFlashView, with time 1.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatAction$2 implements Runnable
{
    private FlashChatAction flashChatAction;
    private FlashChatMessageItem messageItem;

    /**
     * Both references are stored as given and read when run executes.
     */
    FlashChatAction$2(FlashChatAction action, FlashChatMessageItem item)
    {
        flashChatAction = action;
        messageItem = item;
    }

    @Override
    public void run()
    {
        // Sender's id supplies the avatar; time 1 selects the compact layout.
        flashChatAction.showFlashView(messageItem.fromId, messageItem.fromName + "发来一条闪聊", 1);
    }
}
