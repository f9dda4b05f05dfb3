/*
 * Contract for registering chat item facades of forwardable feed types and forwarding a feed event
 * into chat.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public interface Feed2TalkEvent {

    public void registerFacades();

    public void forwardToTalk(NewsfeedEvent event, BaseFragment frag);
}
