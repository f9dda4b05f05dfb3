/*
 * Newsfeed event with no behaviour of its own. It binds no listeners and its handleResponse sends
 * nothing. buildContent returns null, and the template is OTHER.
 */
package com.meltavex.mini.android.profile.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.net.INetResponse;

public class ProfileNoPermisson extends NewsfeedEvent {
    public ProfileNoPermisson(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // Null rather than an empty builder, as in ProfileGossip.
        return null;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.OTHER;
    }
}
