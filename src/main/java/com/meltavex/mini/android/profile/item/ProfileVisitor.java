/*
 * Minimal feed event for profile visitor items: it always uses the OTHER template, returns null
 * content, and its handleResponse does nothing, leaving the remaining behaviour to NewsfeedEvent.
 */
package com.meltavex.mini.android.profile.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.net.INetResponse;

public class ProfileVisitor extends NewsfeedEvent {
    public ProfileVisitor(NewsfeedItem feedItem, MiniPublishFragment fragmentComponent) {
        super(feedItem, fragmentComponent);
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.OTHER;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long sourceId) {
    }
}
