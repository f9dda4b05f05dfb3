/*
 * Click handler that forwards the held feed event to chat through the Feed2TalkCommand singleton,
 * passing along the fragment given at construction.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkCommand;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

final class NewsfeedEvent$13 implements View.OnClickListener {
    private NewsfeedEvent newsfeedEvent;

    private BaseFragment fragment;

    NewsfeedEvent$13(NewsfeedEvent newsfeedEvent, BaseFragment baseFragment) {
        this.newsfeedEvent = newsfeedEvent;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        Feed2TalkCommand.getInstance().forwardToTalk(this.newsfeedEvent, this.fragment);
    }
}
