/*
 * Click handler that opens the screen matching the event's feed item, on the fallback activity. It
 * reads the item's from-type, then chooses a target by item type: status, blog, photo, album or
 * short-video comments, live video, shared blog, photo, album, video or link, or the short video
 * player. Comment screens open on BaseCommentFragment.TAB_GIFT. A null item or an unlisted type
 * does nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShortVideoCommentFragment;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.ui.StatusCommentFragment;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;

import java.util.ArrayList;

class NewsfeedEvent$19 implements View.OnClickListener {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$19(NewsfeedEvent newsfeedEvent) {
        this.newsfeedEvent = newsfeedEvent;
    }

    @Override
    public void onClick(View view) {
        // fromType stays 0 only when the item is null, and in that case nothing is launched.
        int fromType = 0;
        if (this.newsfeedEvent.mItem != null) {
            fromType = this.newsfeedEvent.mItem.getFromType();
            // Each type value appears in exactly one branch list, so the order of the branches
            // does not change which screen opens.
            if (this.newsfeedEvent.mItem.getType() == 502 || this.newsfeedEvent.mItem.getType() == 2008 || this.newsfeedEvent.mItem.getType() == 2060 || this.newsfeedEvent.mItem.getType() == 2055 || this.newsfeedEvent.mItem.getType() == 9002 || this.newsfeedEvent.mItem.getType() == 4002) {
                StatusCommentFragment.startWithFeedItemDetails(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 601 || this.newsfeedEvent.mItem.getType() == 2012 || this.newsfeedEvent.mItem.getType() == 2061 || this.newsfeedEvent.mItem.getType() == 9001 || this.newsfeedEvent.mItem.getType() == 4001) {
                // Blog and album screens also receive the event's formatted time via
                // getTimeString().toString().
                BlogCommentFragment.startFromNewsfeed(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, this.newsfeedEvent.getTimeString().toString(), BaseCommentFragment.TAB_GIFT, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 701 || this.newsfeedEvent.mItem.getType() == 2015 || this.newsfeedEvent.mItem.getType() == 2038 || this.newsfeedEvent.mItem.getType() == 2063 || this.newsfeedEvent.mItem.getType() == 501 || this.newsfeedEvent.mItem.getType() == 4004) {
                PhotoCommentFragment.startFromItem(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 709 || this.newsfeedEvent.mItem.getType() == 2013 || this.newsfeedEvent.mItem.getType() == 2062 || this.newsfeedEvent.mItem.getType() == 4003) {
                AlbumCommentFragment.startFromNewsfeed(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, this.newsfeedEvent.getTimeString().toString(), BaseCommentFragment.TAB_GIFT, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 1011) {
                ShortVideoCommentFragment.launchWithItem(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 504) {
                // Type 504 opens the same photo comment screen as the photo group above.
                PhotoCommentFragment.startFromItem(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 1113 || this.newsfeedEvent.mItem.getType() == 117) {
                // Live types 1113 and 117 launch the live video activity with a one-entry list
                // built from the item's live video info.
                ArrayList arrayList = new ArrayList();
                LiveDataItem liveDataItem = new LiveDataItem();
                liveDataItem.roomId = this.newsfeedEvent.mItem.getLiveVideo().roomId;
                // The cast to int keeps only the low 32 bits of playerId.
                liveDataItem.userId = (int) this.newsfeedEvent.mItem.getLiveVideo().playerId;
                arrayList.add(liveDataItem);
                // The one-entry list is passed with start index 0 and the fixed values false and
                // 1.
                LiveVideoActivity.launch(VarComponent.getFallbackActivity(), 0, false, 1, (ArrayList<LiveDataItem>) arrayList);
            } else if (this.newsfeedEvent.mItem.getType() == 102 || this.newsfeedEvent.mItem.getType() == 2032 || this.newsfeedEvent.mItem.getType() == 2056 || this.newsfeedEvent.mItem.getType() == 2003 || this.newsfeedEvent.mItem.getType() == 9004) {
                // Shared-content screens take an extra 0 argument before fromType.
                ShareBlogCommentFragment.launchShareBlog(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, 0, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 103 || this.newsfeedEvent.mItem.getType() == 2036 || this.newsfeedEvent.mItem.getType() == 2058 || this.newsfeedEvent.mItem.getType() == 2004 || this.newsfeedEvent.mItem.getType() == 9005) {
                SharePhotoCommentFragment.launchFromFeed(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, 0, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 104 || this.newsfeedEvent.mItem.getType() == 2035 || this.newsfeedEvent.mItem.getType() == 2057 || this.newsfeedEvent.mItem.getType() == 2009 || this.newsfeedEvent.mItem.getType() == 9003) {
                ShareAlbumCommentFragment.startFromItem(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, 0, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 110 || this.newsfeedEvent.mItem.getType() == 2006 || this.newsfeedEvent.mItem.getType() == 9006) {
                // The video share screen also receives true before fromType.
                VideoShareCommentFragment.launchFromNewsfeedItem(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, 0, true, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 107 || this.newsfeedEvent.mItem.getType() == 2005 || this.newsfeedEvent.mItem.getType() == 4005 || this.newsfeedEvent.mItem.getType() == 9007) {
                ShareLinkCommentFragment.startFeedItemShare(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem, BaseCommentFragment.TAB_GIFT, 0, fromType);
            } else if (this.newsfeedEvent.mItem.getType() == 1411) {
                // Type 1411 skips the comment screens and opens the short video player with the
                // item's source id, actor id and 0, with no tab argument.
                ShortVideoPlayTerminalFragment.launch(VarComponent.getFallbackActivity(), this.newsfeedEvent.mItem.getSourceId(), this.newsfeedEvent.mItem.getActorId(), 0);
            }
        }
    }
}
