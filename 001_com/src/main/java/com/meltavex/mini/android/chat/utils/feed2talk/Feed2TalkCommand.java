package com.meltavex.mini.android.chat.utils.feed2talk;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * Holds one shared Feed2TalkImpl and passes every call on to it.
 */
public class Feed2TalkCommand {

    private Feed2TalkEvent impl;

    private Feed2TalkCommand(Feed2TalkEvent event) {
        impl = event;
    }

    public static Feed2TalkCommand getInstance() {
        return Singleton.instance;
    }

    public final void registerFacades() {
        impl.registerFacades();
    }

    public final void forwardToTalk(NewsfeedEvent event, BaseFragment frag) {
        impl.forwardToTalk(event, frag);
    }

    /**
     * The instance is created on first getInstance call through class initialisation.
     */
    static class Singleton {
        public static Feed2TalkCommand instance = new Feed2TalkCommand(
                Feed2TalkImpl.getInstance());

        private Singleton() {

        }
    }
}
