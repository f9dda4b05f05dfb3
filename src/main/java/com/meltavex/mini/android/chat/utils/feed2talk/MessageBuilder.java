/*
 * Two-step contract: build a history from an event, then refresh it with the same event, in that
 * order.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public interface MessageBuilder {
    public MessageHistory buildMessage(NewsfeedEvent event);

    public MessageHistory refreshMessage(NewsfeedEvent event,
            MessageHistory history);
}
