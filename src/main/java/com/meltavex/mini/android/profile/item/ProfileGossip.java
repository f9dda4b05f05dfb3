/*
 * Newsfeed event for a gossip entry on a profile. A click on the comment count opens the mini
 * publisher through ProfileGossip$1 and the openPublisher helper. handleResponse posts the message
 * text as a new gossip to the item's pid and actor id. The event has no body text and uses the
 * GOSSIP template.
 */
package com.meltavex.mini.android.profile.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.net.INetResponse;

public class ProfileGossip extends NewsfeedEvent {
    public ProfileGossip(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    // Package-level entry point used by the reply listener class
    static void openPublisher(ProfileGossip gossip, MiniPublisherMode mode, boolean z) {
        // The z argument is not used; setupPublisher always receives false.
        gossip.setupPublisher(mode, false);
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        newsfeedViewBinder.commentCountText.setOnClickListener(new ProfileGossip$1(this));
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
        // The text is a resource-string prefix, then the actor name, a colon and the message, e.g.
        // prefix + "A:hi" for actor A and text hi. arg1 is forwarded.
        ServiceProvider.requestPostGossip(this.mItem.pid, this.mItem.getActorId(), RenrenApplication.getContext().getResources().getString(2131756744) + this.mItem.getActorName() + ":" + message.obj.toString(), message.arg1, iNetResponse);
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // Null rather than an empty builder, so callers must allow for no content.
        return null;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.GOSSIP;
    }
}
