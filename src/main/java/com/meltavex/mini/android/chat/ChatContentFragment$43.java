/*
 * Supplies the parameters for fetching chat history: the fragment's user id as getId3, its message
 * source, and Long.MAX_VALUE as the largest message key.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.IObtainHistory;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatContentFragment$43 implements IObtainHistory
{
    private ChatContentFragment mThis;
    
    ChatContentFragment$43(final ChatContentFragment mThis) {
        this.mThis = mThis;
    }
    
    @Override
    public final String getId3() {
        return String.valueOf(this.mThis.mUserId);
    }
    
    @Override
    public final String getMaxMsgKey() {
        // Long.MAX_VALUE written as text, so no message key lies above this bound.
        return "9223372036854775807";
    }
    
    @Override
    public final MessageSource getSource() {
        return this.mThis.messageSource;
    }
    
    @Override
    public final boolean isValid() {
        // Returns false whatever the fragment's state.
        return false;
    }
}
