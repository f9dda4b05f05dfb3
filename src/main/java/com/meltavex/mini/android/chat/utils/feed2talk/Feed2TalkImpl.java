/*
 * Registers the feed types that can be forwarded into chat, and turns a feed event into a chat
 * message opened in the recent-sessions screen. forwardToTalk builds a MessageHistory with
 * FeedMessageBuidler. It then packs the history into a Bundle with a source filter and a model
 * value picked by the caller fragment's type, and shows RecentSessionContentFragment on the top
 * activity.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import android.os.Bundle;

import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.chat.utils.ChatItemfacades;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedType;
import com.meltavex.mini.android.profile.ProfileSubForOtherFragment;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class Feed2TalkImpl implements Feed2TalkEvent, NewsfeedType {

    Feed2TalkImpl() {

    }

    protected static Feed2TalkImpl getInstance() {
        return Feed2TalkImpl$Singleton.instance;
    }

    /**
     * buildMessage creates a fresh history and refreshMessage passes it to event.convertHistory.
     * The result can be null, which forwardToTalk treats as nothing to forward.
     */
    private static MessageHistory buildHistory(MessageBuilder builder,
            NewsfeedEvent event) {
        return builder.refreshMessage(event, builder.buildMessage(event));
    }

    private static void addFacade(int feedType) {
        ChatItemfacades.addFeed2TalkFacade(feedType);
    }

    // feed types whose items can be forwarded into a chat
    @Override
    public final void registerFacades() {
        // Each type takes its own call, 39 in all. 150 is also the type FeedMessageBuidler builds
        // as a shared name card.
        addFacade(502);
        addFacade(2008);
        addFacade(2060);
        addFacade(4002);
        addFacade(2012);
        addFacade(601);
        addFacade(2061);
        addFacade(4001);
        addFacade(102);
        addFacade(2032);
        addFacade(2003);
        addFacade(2056);
        addFacade(701);
        addFacade(2038);
        addFacade(2063);
        addFacade(4004);
        addFacade(708);
        addFacade(103);
        addFacade(2036);
        addFacade(2004);
        addFacade(2058);
        addFacade(709);
        addFacade(2013);
        addFacade(2062);
        addFacade(4003);
        addFacade(104);
        addFacade(2035);
        addFacade(2009);
        addFacade(2057);
        addFacade(110);
        addFacade(2006);
        addFacade(2055);
        addFacade(117);
        addFacade(107);
        addFacade(2005);
        addFacade(4005);
        addFacade(150);
        addFacade(1011);
        addFacade(1113);
    }

    @Override
    public final void forwardToTalk(NewsfeedEvent event, BaseFragment frag) {
        MessageBuilder builder = new FeedMessageBuidler();
        MessageHistory history = buildHistory(builder, event);
        NewsfeedItem item = event.getItem();

        // A null history stops here, before any Bundle is built or screen opened.
        if (history == null) {
            return;
        }
        // action_type, type and userId are the same for every forward.
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", 5);
        bundle.putInt("type", 7);
        bundle.putLong("userId", 0);

        // For a mini feed, source_filter and model are only set when frag is one of the three
        // profile fragments. Any other fragment leaves both keys out of the Bundle.
        if (item.isMiniFeed) {

            if (frag instanceof ProfileSubFragment) {
                bundle.putString("source_filter",
                        "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION");
                bundle.putInt("model",
                        ((ProfileSubFragment) frag).getProfileHashCode());
            } else if (frag instanceof ProfileFragment2016) {
                bundle.putString("source_filter",
                        "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION");
                // A missing profileModel gives -1 as the model value.
                bundle.putInt("model", (((ProfileFragment2016) frag).profileModel == null ? -1
                        : ((ProfileFragment2016) frag).profileModel.hashCode()));
            } else if (frag instanceof ProfileSubForOtherFragment) {
                bundle.putString("source_filter",
                        "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION");
                bundle.putInt("model",
                        ((ProfileSubForOtherFragment) frag).getModelHashCode());
            }

        } else {
            // TopicCollectionFragment gets the topic action, BaseCommentFragment the comment
            // action, and every other fragment the plain feed action. Non-mini feeds always carry
            // model 0.
            bundle.putString(
                    "source_filter",
                    frag instanceof TopicCollectionFragment ? "com.meltavex.mini.android.TALK_TOPIC_FEED_ACTION"
                            : frag instanceof BaseCommentFragment ? "com.meltavex.mini.android.COMMENT_FEED_TO_TALK_ACTION"
                                    : "com.meltavex.mini.android.FEED_TO_TALK_ACTION");
            bundle.putInt("model", 0);
        }
        // feed_id is set on both branches, taken from the item's id.
        bundle.putLong("feed_id", item.getId());

        // putSerializable only compiles because MessageHistory is Serializable, so the whole
        // history travels in the Bundle.
        bundle.putSerializable("feed_message", history);
        TerminalIAcitvity.showFragment(VarComponent.getTopActivity(),
                RecentSessionContentFragment.class, bundle, null);
    }
}
