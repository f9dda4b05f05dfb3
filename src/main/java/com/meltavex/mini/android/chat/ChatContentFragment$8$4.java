/*
 * Click handler for the group-avatar prompt banner that sends the default notification broadcast
 * and then opens the group feed screen for the current group room.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

class ChatContentFragment$8$4 implements View.OnClickListener {
    private ChatContentFragment$8 receiver;

    ChatContentFragment$8$4(ChatContentFragment$8 chatContentFragment$8) {
        this.receiver = chatContentFragment$8;
    }

    @Override
    public void onClick(View view) {
        NotificationEvent.sendDefaultBroadcast();
        // The banner carrying this listener is only shown after currentGroupRoom was checked to be
        // non-null.
        LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(this.receiver.fragment.currentGroupRoom.groupId));
        // fromChat is set on the builder before start so the feed screen receives it along with
        // the group id.
        builder.fromChat = true;
        LbsGroupFeedFragment.start(this.receiver.fragment.getHostActivity(), builder);
    }
}
