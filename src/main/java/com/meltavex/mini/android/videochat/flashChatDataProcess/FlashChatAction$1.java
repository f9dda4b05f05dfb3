/*
 * Runnable that, when run, shows a recording notice with the sender's name through
 * FlashChatAction.showFlashView, passing the sender's id and time 2, unless the item's msgId
 * equals FlashChatActivity.currentSendTime.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import com.meltavex.mini.android.videochat.FlashChatActivity;

class FlashChatAction$1 implements Runnable
{
    private FlashChatAction flashChatAction;
    private FlashChatMessageItem messageItem;

    /**
     * The item is read only when run executes.
     */
    FlashChatAction$1(FlashChatAction action, FlashChatMessageItem item)
    {
        flashChatAction = action;
        messageItem = item;
    }

    @Override
    public void run()
    {
        // No recording banner when sendTime equals FlashChatActivity.currentSendTime.
        if (FlashChatActivity.currentSendTime != messageItem.msgId)
            flashChatAction.showFlashView(messageItem.fromId, messageItem.fromName + "正在录制中...", 2);
    }
}
