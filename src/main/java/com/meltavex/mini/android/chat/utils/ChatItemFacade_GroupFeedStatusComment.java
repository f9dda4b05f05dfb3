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
 * 群新鲜事的评论卡片：标题和评论内容，长按出消息菜单，点开群新鲜事。
 */
public class ChatItemFacade_GroupFeedStatusComment extends ChatItemFacade_Feed {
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
        View layout = view.findViewById(R.id.link_common_feed_layout);
        layout.setVisibility(View.VISIBLE);
        View bubble = view.findViewById(R.id.in_link_common_feed_layout);
        ThemeManager.getInstance().applyNode(bubble, "setBackgroundDrawable",
                model.chatMessage.isOutgoing() ? R.drawable.message_backgroud_green : R.drawable.message_backgroud_white, Drawable.class);
        TextView title = (TextView) layout.findViewById(R.id.link_title);
        TextView content = (TextView) layout.findViewById(R.id.link_content);
        layout.findViewById(R.id.feed_divider_line).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.audio_title_layout).setVisibility(View.GONE);
        layout.findViewById(R.id.audio_duration_time).setVisibility(View.GONE);
        bindTitle(title, model, adapter);
        bindContentText(content, model, adapter);
        content.setClickable(false);
        AutoAttachRecyclingImageView image = (AutoAttachRecyclingImageView) layout.findViewById(R.id.right_img);
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.chat_link_picture;
        options.imageOnFail = R.drawable.chat_link_picture;
        image.loadImage(!TextUtils.isEmpty(model.getPicUrl()) ? model.getPicUrl() : "", options, null);
        layout.setOnLongClickListener(createLongClickListener(model, adapter));
        layout.setOnClickListener(createItemClickListener(model, adapter));
    }
}
