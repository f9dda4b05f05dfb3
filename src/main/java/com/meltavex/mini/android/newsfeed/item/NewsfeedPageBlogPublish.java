/*
 * Feed event for a blog post published on a page. Blog comments are sent with @-mentions parsed
 * from the same text. Each click handler first checks isLocked and does nothing while the event is
 * locked. The left text and the clickable title both open the blog content screen. The item body
 * and the bottom bar share one listener that opens the comment screen with a model carrying the
 * like info. The play area opens the mini publisher and the tag area opens the share dialog.
 * createXiangModel builds the share model, delete is offered only for the user's own deletable
 * feeds, and isPageFeed reports true.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BlogCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;

/**
 * 新鲜事_日志
 */
public class NewsfeedPageBlogPublish extends NewsfeedEvent {

    public NewsfeedPageBlogPublish(NewsfeedItem item,MiniPublishFragment f) {
        super(item,f);
    }

    @Override
    public final void sendComment(Message obj, INetResponse response) {
        // The comment text in obj.obj is used twice: once as the comment body and once as input to
        // parseAtInfo for the mention data. A non-String payload throws ClassCastException.
        ServiceProvider.addBlogComment(mItem.getSourceId(), mItem.getOwnerId(), 0L, (String)obj.obj,
                obj.arg1, response, false, parseAtInfo((String) obj.obj));
    }

    @Override
    public final void bindClickListeners(final NewsfeedHolder holder) {
        holder.leftSplitText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    // The click statistic is sent only when the item asks for it, and it is sent
                    // before navigating to the blog.
                    if (mItem.needsClickStatistics()) {
                        StatisticsManager.sendFeedClickStatistics();
                    }
                    // The item time is formatted with DateFormat.formatTime and turned into a
                    // String by concatenating it with "".
                    BlogContentFragment.show(VarComponent.getRootActivity(), mItem.getOwnerId(), mItem.getOwnerName(),
                            mItem.getSourceId(),
                            mItem.getTitle(),
                            mItem.getDescription(), "" + DateFormat.formatTime(mItem.getTime()),
                            mItem.getType());
                }
            }
        });
        // One listener instance is shared by the bottom bar and the whole item view, so a tap on
        // either opens the same comment screen.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    if (mItem.needsClickStatistics()) {
                        StatisticsManager.sendFeedClickStatistics();
                    }
                    BlogCommentModel blogCommentModel = new BlogCommentModel(
                            mItem.getOwnerHeadUrl(), mItem.getOwnerName(), 0, false,
                            getFeedHeadInfo(), mItem.getCommentInfo(),
                            mItem.getCommentCount(),
                            mItem.getShareCount(), 0, mItem.getTitle(),
                            mItem.getDescription(), mItem.getCount(),
                            null, mItem.getSourceId(), mItem.getOwnerId(),
                            BlogCommentModel.TYPE_TEXT, mItem.getType());
                    // The like data (gid, status, count, users, description and source) is set on
                    // the model after it is constructed, using the item returned by getItem.
                    NewsfeedItem item = getItem();
                    blogCommentModel.setLikeInfo(item.getLikeGid(), item.getLikeStatus(),
                            item.getLikeCount(), item.getOwnerId(),
                            item.getLikeUsers(), item.getLikeDesc(), item.getLikeSource());
                    BlogCommentFragment.show(VarComponent.getRootActivity(), blogCommentModel);
                }
            }
        };
        holder.bottomSplitLayout.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);
    }


    @Override
    protected final void bindActionListeners(NewsfeedHolder holder) {
        holder.playLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    MiniPublisherMode mode = new MiniPublisherMode(true,
                            100, false, true, null, false,
                            -1,
                            -1);
                    showMiniPublisher(mode, false);
                }
            }
        });
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    // The share title is read from a resource id at click time. The dialog
                    // receives the source id and owner id of the post.
                    showShareDialog(VarComponent.getRootActivity(), 20, mItem.getSourceId(), mItem.getOwnerId(),
                            RenrenApplication.getInstance().getResources().getString(2131362031), "\u5206\u4eab");
                }
            }
        });
    }

    @Override
    public final XiangModel createXiangModel() {
        // As the code stands, the variable image holds the owner name and url stays null. The
        // model also gets the current time in milliseconds as its first argument.
        String image = mItem.getOwnerName();
        String url = null;
        long owerId = mItem.getOwnerId();
        return new XiangShareBolgModel(System.currentTimeMillis(),
                image, owerId, mItem.getSourceId(), mItem.getTitle(),
                mItem.getDescription(), url);
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The builder is empty at this point, so start is 0 and end is the title length. For
        // example, the title "Trip" gives a span over 0..4.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(mItem.getTitle());
        int end = spannableStringBuilder.length();

        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    BlogContentFragment.show(VarComponent.getRootActivity(), mItem.getOwnerId(), mItem.getOwnerName(),
                            mItem.getSourceId(),
                            mItem.getTitle(),
                            mItem.getDescription(), "" + DateFormat.formatTime(mItem.getTime()),
                            mItem.getType());
                }
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either edge is not pulled into the
        // link. The link uses linkColor, and its listener is also gated by isLocked.
        spannableStringBuilder.setSpan(
                new TextViewClickableSpan(linkColor, l), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
    
    @Override
    protected final void initMoreActions() {
        // Delete is offered only when the item is both deletable and the user's own feed.
        if (mItem.isDeletable() && mItem.isOwnFeed()) {
            mActionMap.put(ACTION_DELETE, getDeleteListener());
        }
    }
    
    @Override
    protected final boolean isPageFeed() {
        return true;
    }
}
