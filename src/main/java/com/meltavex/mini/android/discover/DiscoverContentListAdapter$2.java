/*
 * Click handler for one feed item's image and title: it reads the model's contentType and opens
 * the matching detail screen through the adapter's activity. Type 0 opens a short video when
 * isVideo is set, and otherwise logs the click and opens the photo comment screen. Type 1 logs the
 * click and opens the blog screen. Any other type does nothing.
 */
package com.meltavex.mini.android.discover;

import android.view.View;

import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.ShortVideoCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.DateFormat;

class DiscoverContentListAdapter$2 implements View.OnClickListener {
    private DiscoverContentListAdapter adapter;
    private DiscoverContentFeedModel model;

    DiscoverContentListAdapter$2(DiscoverContentListAdapter discoverContentListAdapter, DiscoverContentFeedModel discoverContentFeedModel) {
        this.adapter = discoverContentListAdapter;
        this.model = discoverContentFeedModel;
    }

    public void onClick(View view) {
        String extra;
        switch (this.model.contentType) {
            case 0:
                if (this.model.isVideo) {
                    // The video branch returns before any OpLog call, so video clicks are not
                    // logged here.
                    ShortVideoCommentFragment.launchDetail(this.adapter.activity, this.model.videoId, this.model.userId, this.model.userName, -1);
                    return;
                }
                extra = "fst:" + this.model.feedSourceType + ",oi:" + this.model.userId + ",pi:" + this.model.photoId;
                OpLog.forKey("Bb").withType("0").withAction("1").withExtra(extra).submit();
                PhotoCommentFragment.startWithIds(this.adapter.activity, this.model.userName, this.model.userId, this.model.photoId, 0);
                return;
            case 1:
                OpLog.forKey("Bb").withType("1").withAction("1").withExtra(String.valueOf(this.model.feedSourceType)).submit();
                // The activity must be a BaseActivity or this cast throws, and the timestamp is
                // turned into friendly text before the launch.
                BlogContentFragment.launchFromBaseActivity((BaseActivity) this.adapter.activity, this.model.userId, this.model.userName, this.model.blogId, this.model.blogTitle, this.model.blogSummary, DateFormat.getFriendlyTime(this.model.time), 0);
                return;
            default:
                return;
        }
    }
}
