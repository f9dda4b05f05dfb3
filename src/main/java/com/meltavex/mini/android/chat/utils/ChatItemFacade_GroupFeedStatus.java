package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

/**
 * 群里发的文字新鲜事转到聊天的卡片：标题和正文，长按出消息菜单，点开群新鲜事。
 */
public class ChatItemFacade_GroupFeedStatus extends ChatItemFacade_Feed {
    @Override
    protected final View.OnLongClickListener createLongClickListener(FeedDataModel model, ChatListAdapter adapter) {
        return new ChatItemFacade_Feed$OnGroupFeedStatusLongClickImpl(adapter, model);
    }

    /**
     * 点开所在群的新鲜事（FeedDataModel.ownerId 是发布所在的群）。
     */
    @Override
    public final View.OnClickListener createItemClickListener(final FeedDataModel model, final ChatListAdapter adapter) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.ownerId > 0) {
                    LbsGroupFeedFragment.start(adapter.activity, new LbsGroupFeedFragment$ParamsBuilder(model.ownerId));
                }
            }
        };
    }

    @Override
    public final void bindView(View view, FeedDataModel model, ChatListAdapter adapter) {
        View layout = view.findViewById(R.id.chat_feedstatus_content);
        View bubble = view.findViewById(R.id.chat_feedstatus_bg);
        ThemeManager.getInstance().applyNode(bubble, "setBackgroundDrawable",
                model.chatMessage.isReceived() ? R.drawable.chat_emotion_other_feed_bg : R.drawable.chat_emotion_myfeed_bg, Drawable.class);
        TextView headline = (TextView) layout.findViewById(R.id.feedmessage_status_content_headline);
        TextView desc = (TextView) layout.findViewById(R.id.status_content_desc);
        layout.findViewById(R.id.feednamecard_content_bottom).setVisibility(View.GONE);
        layout.findViewById(R.id.chat_feed_comment_empty_view).setVisibility(View.GONE);
        bindTitle(headline, model, adapter);
        if (model.getContent() != null) {
            layout.findViewById(R.id.feedmessage_video_content_lines).setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            bindContentText(desc, model, adapter);
        } else {
            layout.findViewById(R.id.feedmessage_video_content_lines).setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        }
        desc.setClickable(false);
        layout.setOnLongClickListener(createLongClickListener(model, adapter));
        layout.setOnClickListener(createItemClickListener(model, adapter));
        layout.setVisibility(View.VISIBLE);
    }
}
