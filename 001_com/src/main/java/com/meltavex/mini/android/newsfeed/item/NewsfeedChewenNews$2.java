package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.comment.ShareLinkCommentModel;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;

class NewsfeedChewenNews$2 implements View.OnClickListener {
    private NewsfeedChewenNews news;

    NewsfeedChewenNews$2(NewsfeedChewenNews chewenNews) {
        this.news = chewenNews;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ShareLinkCommentModel shareLinkCommentModel = new ShareLinkCommentModel(this.news.feedItem.getFeedId(), this.news.feedItem.getActorId(), 0, false, this.news.getActorHeadUrl(), this.news.feedItem.getShareCount(), this.news.feedItem.getCommentCount(), this.news.feedItem.getActorName(), 0, this.news.getContentSpan().toString(), this.news.feedItem.getPublishTime(), this.news.feedItem.getTitle(), this.news.feedItem.getImageUrls(), this.news.feedItem.getDescription(), this.news.feedItem.getSourceId(), this.news.feedItem.getOwnerId(), this.news.feedItem.getLinkUrl(), 0, false, this.news.feedItem.getType());
        NewsfeedItem item = this.news.getSourceItem();
        shareLinkCommentModel.setLikeInfo(item.getLikeGid(), item.isLiked(), item.getLikeCount(), item.getSourceId(), item.getLikeFriendCount(), item.getLikeHeadUrls(), item.getLikeUserNames());
        ShareLinkCommentFragment.show(VarComponent.getCurrentActivity(), shareLinkCommentModel);
    }
}
