/*
 * Feed entry type for friend recommendations that ignores network responses, adds nothing in
 * bindExtraHolder and returns null from buildContent, so callers get no content span. bindHolder
 * is not overridden and is inherited from NewsfeedEvent.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedFriendRecommendation extends NewsfeedEvent {
    public NewsfeedFriendRecommendation(NewsfeedItem newsfeedItem) {
        super(newsfeedItem);
    }

    @Override
    public final void onMessageResponse(Message message, INetResponse iNetResponse) {
    }

    @Override
    protected final void bindExtraHolder(NewsfeedHolder newsfeedHolder) {
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }
}
