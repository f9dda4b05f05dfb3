/*
 * Opens the comment page for a shared-album feed entry when its bottom bar or whole row is tapped.
 * On each click it builds a ShareAlbumCommentModel from the owning NewsfeedPageShareAlbum and its
 * item, adds like, picture-position, share-title and photo-id data through setters, and hands the
 * model to ShareAlbumCommentFragment.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.comment.ShareAlbumCommentModel;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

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
        if (this.album.mItem.shouldLogStatistics()) {
            StatisticsManager.logFeedClick();
        }
        // Prefix and suffix text are turned into plain strings, so any spans on them do not reach
        // the model. The remaining arguments come from the item, apart from the fixed zeros and
        // false flags.
        ShareAlbumCommentModel shareAlbumCommentModel = new ShareAlbumCommentModel(this.album.mItem.getUserId(), this.album.mItem.getUserName(), 0, false, this.album.getOwnerName(), this.album.mItem.getSourceUrl(), this.album.mItem.getCommentCount(), this.album.mItem.getLikeCount(), 0, this.album.getPrefixText().toString(), this.album.getSuffixText().toString(), this.album.mItem.getTitle(), this.album.getImageUrls(), this.album.mItem.getThumbUrls(), 0, this.album.mItem.getOwnerId(), this.album.mItem.getTimestamp(), this.album.mItem.getSourceId(), this.album.mItem.getAlbumId(), 0, false, this.album.mItem.getType(), this.album.mItem.getPhotoWidth(), this.album.mItem.getPhotoHeight(), this.album.mItem.getExtra());
        // Like data is read from getItem() rather than mItem, and is applied after construction
        // because the constructor takes no like arguments.
        NewsfeedItem newsfeedItem = this.album.getItem();
        shareAlbumCommentModel.setLikeInfo(newsfeedItem.getLikeKey(), newsfeedItem.isLiked(), newsfeedItem.getLikeCountValue(), newsfeedItem.getOwnerId(), newsfeedItem.getLikeNames(), newsfeedItem.getLikeUrls(), newsfeedItem.getLikeIds());
        // The picture index, picture count, share title and photo ids are set before show, so the
        // fragment receives a fully filled model.
        shareAlbumCommentModel.setPictureIndex(newsfeedItem.getPictureIndex());
        shareAlbumCommentModel.setPictureCount(newsfeedItem.getPictureCount());
        shareAlbumCommentModel.setShareTitle(newsfeedItem.getShareTitle());
        shareAlbumCommentModel.setPhotoIds(this.album.mItem.getPhotoIds());
        ShareAlbumCommentFragment.show(VarComponent.getCurrentActivity(), shareAlbumCommentModel);
    }
}
