package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.comment.ShareAlbumCommentModel;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

/**
 * Opens the album comment page from the bottom bar or the item view. It does nothing while the
 * event is busy.
 */
class NewsfeedPageShareAlbum$2 implements View.OnClickListener {
    private NewsfeedPageShareAlbum album;

    NewsfeedPageShareAlbum$2(NewsfeedPageShareAlbum newsfeedPageShareAlbum) {
        this.album = newsfeedPageShareAlbum;
    }

    @Override
    public void onClick(View view) {
        if (this.album.isBusy) {
            return;
        }
        if (this.album.item.shouldLogStatistics()) {
            StatisticsManager.logFeedClick();
        }
        // All arguments are positional and their order must match the ShareAlbumCommentModel
        // constructor. The prefix and suffix text are passed as plain strings.
        ShareAlbumCommentModel shareAlbumCommentModel = new ShareAlbumCommentModel(this.album.item.getUserId(), this.album.item.getUserName(), 0, false, this.album.getOwnerName(), this.album.item.getSourceUrl(), this.album.item.getCommentCount(), this.album.item.getLikeCount(), 0, this.album.getPrefixText().toString(), this.album.getSuffixText().toString(), this.album.item.getTitle(), this.album.getPhotoUrls(), this.album.item.getThumbUrls(), 0, this.album.item.getOwnerId(), this.album.item.getTimestamp(), this.album.item.getSourceId(), this.album.item.getAlbumId(), 0, false, this.album.item.getType(), this.album.item.getPhotoWidth(), this.album.item.getPhotoHeight(), this.album.item.getExtra());
        NewsfeedItem newsfeedItem = this.album.getNewsfeedItem();
        // Like info, picture index, picture count and share title are read from getNewsfeedItem(),
        // while the other fields come from item. Photo ids are set after construction.
        shareAlbumCommentModel.setLikeInfo(newsfeedItem.getLikeKey(), newsfeedItem.isLiked(), newsfeedItem.getLikeCountValue(), newsfeedItem.getOwnerId(), newsfeedItem.getLikeNames(), newsfeedItem.getLikeUrls(), newsfeedItem.getLikeIds());
        shareAlbumCommentModel.setPictureIndex(newsfeedItem.getPictureIndex());
        shareAlbumCommentModel.setPictureCount(newsfeedItem.getPictureCount());
        shareAlbumCommentModel.setShareTitle(newsfeedItem.getShareTitle());
        shareAlbumCommentModel.setPhotoIds(this.album.item.getPhotoIds());
        ShareAlbumCommentFragment.show(VarComponent.getCurrentActivity(), shareAlbumCommentModel);
    }
}
