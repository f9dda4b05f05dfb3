/*
 * Forwards both feed-to-chat operations unchanged to a Feed2TalkEvent. The shared instance comes
 * from Feed2TalkCommand$Singleton.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class Feed2TalkCommand {

    private Feed2TalkEvent impl;

    Feed2TalkCommand(Feed2TalkEvent event) {
        impl = event;
    }

    public static Feed2TalkCommand getInstance() {
        return Feed2TalkCommand$Singleton.instance;
    }

    public final void registerFacades() {
        impl.registerFacades();
    }

    public final void forwardToTalk(NewsfeedEvent event, BaseFragment frag) {
        impl.forwardToTalk(event, frag);
    }
}
