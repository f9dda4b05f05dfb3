package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;

/**
 * 群投票消息：投票标题、前两个选项和已投人数，长按出消息菜单，点开所在群的新鲜事。
 */
public class ChatItemFacade_GroupVote extends ChatItemFacade_Feed {
    @Override
    protected final View.OnLongClickListener createLongClickListener(FeedDataModel model, ChatListAdapter adapter) {
        return new ChatItemFacade_Feed$OnGroupFeedStatusLongClickImpl(adapter, model);
    }

    @Override
    public final View.OnClickListener createItemClickListener(final FeedDataModel model, final ChatListAdapter adapter) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupVote vote = model.groupVote;
                if (vote != null && !TextUtils.isEmpty(vote.groupId) && TextUtils.isDigitsOnly(vote.groupId)) {
                    LbsGroupFeedFragment.start(adapter.activity, new LbsGroupFeedFragment$ParamsBuilder(Long.parseLong(vote.groupId)));
                }
            }
        };
    }

    @Override
    public final void bindView(View view, FeedDataModel model, ChatListAdapter adapter) {
        View layout = view.findViewById(R.id.chat_group_vote_layout);
        layout.setVisibility(View.VISIBLE);
        ThemeManager.getInstance().applyNode(layout, "setBackgroundDrawable",
                model.chatMessage.isOutgoing() ? R.drawable.message_backgroud_green : R.drawable.message_backgroud_white, Drawable.class);
        TextView title = (TextView) layout.findViewById(R.id.chat_group_vote_title);
        TextView items = (TextView) layout.findViewById(R.id.chat_group_vote_items);
        TextView count = (TextView) layout.findViewById(R.id.chat_group_vote_count);
        GroupVote vote = model.groupVote;
        title.setText(vote == null ? "" : vote.title);
        StringBuilder options = new StringBuilder();
        if (vote != null && !TextUtils.isEmpty(vote.voteItem1)) {
            options.append("1. ").append(vote.voteItem1);
        }
        if (vote != null && !TextUtils.isEmpty(vote.voteItem2)) {
            options.append("\n2. ").append(vote.voteItem2);
        }
        items.setText(options);
        count.setText(vote == null || TextUtils.isEmpty(vote.numOfPeopleVoted) ? "" : vote.numOfPeopleVoted + "人已投票");
        layout.setOnLongClickListener(createLongClickListener(model, adapter));
        layout.setOnClickListener(createItemClickListener(model, adapter));
    }
}
