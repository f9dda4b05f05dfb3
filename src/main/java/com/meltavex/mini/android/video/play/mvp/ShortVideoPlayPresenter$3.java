/*
 * A newsfeed event that the presenter's more-menu popup uses to carry a short video's newsfeed
 * item. The constructor hands only that item to the superclass, with null as its second argument.
 * The response handler does nothing, and both builders return null, so this event supplies no
 * template or content of its own.
 */
package com.meltavex.mini.android.video.play.mvp;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.net.INetResponse;

class ShortVideoPlayPresenter$3 extends NewsfeedEvent {
    private ShortVideoPlayPresenter presenter;

    ShortVideoPlayPresenter$3(ShortVideoPlayPresenter presenter, NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, null);
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return null;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }
}
