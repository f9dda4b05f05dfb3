/*
 * Handles taps on a recommended-blog entry: it records the tap when the card has a spread id, then
 * always opens the blog page.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.RecBlog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.utils.DateFormat;

class FlipperAdsRecBlogClickListener implements OnClickListener {
    private FlipperAds ads;
    private RecBlog recBlog;
    private int position;

    FlipperAdsRecBlogClickListener(FlipperAds flipperAds, RecBlog recBlog, int position) {
        this.ads = flipperAds;
        this.recBlog = recBlog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            // Only codes 1 (ad_icon_image) and 2 (any other view) occur here.
            int i = view.getId() == R.id.ad_icon_image ? 1 : 2;
            String spreadId = this.ads.mItem.getSpreadId();
            String spreadType = this.ads.mItem.getSpreadType();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.recBlog.userId);
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(spreadId, spreadType, stringBuilder.toString(), this.position, 0, i, ""));
        }
        // Opened whether or not statistics were sent, with the feed item's time as friendly text
        // and 3902 as the last argument.
        BlogContentFragment.launchFromBaseActivity(VarComponent.getTopActivity(), this.recBlog.userId, this.recBlog.userName, this.recBlog.blogId, this.recBlog.title, this.recBlog.description, new StringBuilder().append(DateFormat.getFriendlyTime(this.ads.mItem.getTime())).toString(), 3902);
    }
}
