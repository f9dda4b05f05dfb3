/*
 * Click listener for the bottom layout and the whole item view. It packs the news item's feed and
 * actor data, counts, content text, publish time, link and type into a ShareLinkCommentModel. It
 * then adds the source item's like details and shows the share-link comment screen over the
 * current activity.
 */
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
        // Content text is taken from getContentSpan() as plain text, and the zero and false
        // arguments are passed as fixed values.
        ShareLinkCommentModel shareLinkCommentModel = new ShareLinkCommentModel(this.news.mItem.getFeedId(), this.news.mItem.getActorId(), 0, false, this.news.getActorHeadUrl(), this.news.mItem.getShareCount(), this.news.mItem.getCommentCount(), this.news.mItem.getActorName(), 0, this.news.getContentSpan().toString(), this.news.mItem.getPublishTime(), this.news.mItem.getTitle(), this.news.mItem.getImageUrls(), this.news.mItem.getDescription(), this.news.mItem.getSourceId(), this.news.mItem.getOwnerId(), this.news.mItem.getLinkUrl(), 0, false, this.news.mItem.getType());
        NewsfeedItem item = this.news.getSourceItem();
        // Like data is read from getSourceItem() rather than mItem.
        shareLinkCommentModel.setLikeInfo(item.getLikeGid(), item.isLiked(), item.getLikeCount(), item.getSourceId(), item.getLikeFriendCount(), item.getLikeHeadUrls(), item.getLikeUserNames());
        ShareLinkCommentFragment.show(VarComponent.getCurrentActivity(), shareLinkCommentModel);
    }
}
