/*
 * Video click listener, which the adapter attaches to the content frame of type 10 rows. When the
 * user check passes, an item whose videoType is 0 opens VideoWebViewActivity with the share label,
 * title, video URL, image URL and share URL. Any other videoType opens VideoShareCommentFragment
 * for the whole item.
 */
package com.meltavex.mini.android.lookaround;

import android.content.res.Resources;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.webview.VideoWebViewActivity;

class LookAroundFeedAdapter$4 implements View.OnClickListener {
    private LookAroundFeedAdapter adapter;
    private LookAroundFeedItem item;

    LookAroundFeedAdapter$4(LookAroundFeedAdapter lookAroundFeedAdapter, LookAroundFeedItem lookAroundFeedItem) {
        this.adapter = lookAroundFeedAdapter;
        this.item = lookAroundFeedItem;
    }

    @Override
    public void onClick(View view) {
        if (Variables.user_id != 0 || Methods.restoreDefaultAccount(this.adapter.mContext)) {
            // This branch returns at its end, so the fragment launch below runs only for nonzero
            // videoType.
            if (this.item.videoType == 0) {
                Resources resources = this.adapter.mContext.getResources();
                VideoWebViewActivity.launchWithShare(VarComponent.getTopActivity(), resources.getString(R.string.common_share_to_renren), this.item.mTitle, this.item.mVideoUrl, this.item.imageUrl, this.item.shareUrl, false);
                return;
            }
            VideoShareCommentFragment.launchFromLookAroundItem(VarComponent.getTopActivity(), this.item, false);
        }
    }
}
