/*
 * Runnable posted by $42 to the application handler; it calls onSendError(true) on the callback
 * attached to that response's model.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$42$1 implements Runnable
{
    private ChatContentFragment$42 outerResponse;
    
    ChatContentFragment$42$1(final ChatContentFragment$42 outerResponse) {
        this.outerResponse = outerResponse;
    }
    
    @Override
    public void run() {
        this.outerResponse.model.getMessageSendCallBack().onSendError(true);
    }
}
