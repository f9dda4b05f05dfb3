/*
 * Opens the comment page for a shared-blog feed entry when its bottom bar or row is tapped. On
 * each click it builds a ShareBlogCommentModel from the owning NewsfeedPageShareBlog and its item,
 * adds like data, and passes the model to ShareBlogCommentFragment.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.comment.ShareBlogCommentModel;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

class NewsfeedPageShareBlog$1 implements View.OnClickListener {
    private NewsfeedPageShareBlog blog;

    NewsfeedPageShareBlog$1(NewsfeedPageShareBlog newsfeedPageShareBlog) {
        this.blog = newsfeedPageShareBlog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // While the owner is busy, the click is dropped before any statistics are logged.
        if (this.blog.isBusy) {
            return;
        }
        if (this.blog.mItem.shouldLogStatistics()) {
            StatisticsManager.logFeedClick();
        }
        // getCommentCount is passed in two positions. Prefix text is reduced to a plain string,
        // and KIND_FIRST is always used as the kind.
        ShareBlogCommentModel shareBlogCommentModel = new ShareBlogCommentModel(this.blog.mItem.getUserId(), this.blog.mItem.getUserName(), 0, false, this.blog.getOwnerName(), this.blog.mItem.getSourceUrl(), this.blog.mItem.getCommentCount(), this.blog.mItem.getLikeCount(), 0, this.blog.getPrefixText().toString(), this.blog.mItem.getSourceTag(), this.blog.mItem.getSourceId(), this.blog.mItem.getTitle(), this.blog.mItem.getDescription(), this.blog.mItem.getTimestamp(), this.blog.mItem.getOwnerId(), this.blog.mItem.getCommentCount(), 0, ShareBlogCommentModel.KIND_FIRST, this.blog.mItem.getType());
        NewsfeedItem newsfeedItem = this.blog.getItem();
        // Like data comes from getItem() and can only be set after construction.
        shareBlogCommentModel.setLikeInfo(newsfeedItem.getLikeKey(), newsfeedItem.isLiked(), newsfeedItem.getLikeCountValue(), newsfeedItem.getOwnerId(), newsfeedItem.getLikeNames(), newsfeedItem.getLikeUrls(), newsfeedItem.getLikeIds());
        ShareBlogCommentFragment.show(VarComponent.getCurrentActivity(), shareBlogCommentModel);
    }
}
