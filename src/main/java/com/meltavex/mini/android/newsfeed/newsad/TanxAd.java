/*
 * Turns one ad from the feed-ad service into a newsfeed item and renders it as a feed row. parseAd
 * reads the response into a NewsfeedItem with three image-URL slots and the tracking URLs.
 * getAdView then reuses or inflates a row, and bindAd logs and reports an impression. bindAd shows
 * three images only when all three slots were filled. The two Activity-based NewsAd methods have
 * empty bodies, so rendering here goes through getAdView.
 */
package com.meltavex.mini.android.newsfeed.newsad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Random;

public class TanxAd implements NewsAd {

    /**
     * Fills the holder for list position i. It does this on every call, so each rebind of a
     * recycled row logs and reports another impression. The op-log extra uses a random id and the
     * 1-based position i + 1.
     */
    private static void bindAd(TanxAd$NewsAdHolder holder, NewsFeedAdEvent newsAd, int i) {
        Random random = new Random();
        String logValue = NewsAdManager.buildAdLog(random.nextInt(Integer.MAX_VALUE), false, i + 1, "");
        OpLog.create("Ka").setPage("feedAd").setSource("tanx").setExtra(logValue).commit();
        // report the impression to the ad's tracking url
        NewsfeedInsertUtil.reportFeedWithSpread(newsAd.adItem.getImpressionTrackingUrl(), newsAd.adItem.getTrackingExtra(), "", 2);
        new StringBuilder("tanx\u66dd\u5149\u4e8b\u4ef6 = ").append(newsAd.adItem.getImpressionTrackingUrl());
        holder.titleView.setText(newsAd.adItem.getTitle());
        holder.descView.setText(newsAd.adItem.getDescription());
        String[] imageUrl = newsAd.adItem.getImageUrls();
        int imageHeight = Variables.screenWidthForPortrait;
        // The three-image row needs exactly three non-null URLs. If parseAd found img_url but no
        // img_url3, for example, the row falls back to the large single image view, and the click
        // listener goes on that view.
        if (imageUrl == null || imageUrl.length != 3 || imageUrl[0] == null || imageUrl[1] == null || imageUrl[2] == null) {
            holder.imageContainer.setVisibility(View.GONE);
            holder.singleImageView.setVisibility(View.VISIBLE);
            holder.singleImageView.setOnClickListener(newsAd.getClickListener(i));
        } else {
            // three images share one row with a 4dp gap in total
            imageHeight = (imageHeight - DisplayUtil.dipToPx(4.0f)) / 3;
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.singleImageView.setVisibility(View.GONE);
            for (int index = 0; index < imageUrl.length; index++) {
                holder.adImages[index].loadImage(imageUrl[index]);
            }
            holder.imageContainer.setOnClickListener(newsAd.getClickListener(i));
        }
        holder.dislikeButton.setOnClickListener(newsAd.getDeleteListener());
        // The container height is set in both branches. With a single image it is the full
        // portrait width, while the container itself is hidden. With three images it is a third of
        // the width less 4dp, e.g. (1080 - 12) / 3 = 356 px at 1080 px width and density 3.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageContainer.getLayoutParams();
        layoutParams.height = imageHeight;
        holder.imageContainer.setLayoutParams(layoutParams);
    }

    /**
     * Builds a NewsfeedItem from the decrypted ad JSON. Only the first element of "ad" and the
     * first element of each tracking-URL array are read, and spaces are stripped from every URL.
     * The code expects "ad", "native_ad" and "attr" to be present.
     */
    public static NewsfeedItem parseAd(JsonObject jsonObject) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        JsonObject adObject = (JsonObject) jsonObject.getJsonArray("ad").get(0);
        // Stamps the item 55,500,000 ms, about 15.4 hours, after the current time.
        newsfeedItem.setTime(System.currentTimeMillis() + 55500000L);
        newsfeedItem.setType(55500000);
        newsfeedItem.setAdId(adObject.getString("creative_id"));
        newsfeedItem.setImpressionTrackingUrl(adObject.getJsonArray("impression_tracking_url").get(0).toString().replaceAll(" ", ""));
        newsfeedItem.setClickTrackingUrl(adObject.getJsonArray("click_tracking_url").get(0).toString().replaceAll(" ", ""));
        newsfeedItem.setClickThroughUrl(adObject.getString("click_through_url").replaceAll(" ", ""));
        new StringBuilder("impression_tracking_url = ").append(newsfeedItem.getImpressionTrackingUrl());
        new StringBuilder("click_through_url = ").append(newsfeedItem.getClickThroughUrl());
        new StringBuilder("click_tracking_url = ").append(newsfeedItem.getClickTrackingUrl());
        // Replaces the type set above with the top-level "type" field of the whole response, not
        // of the ad object, passing 0 as the default.
        newsfeedItem.setType((int) NewsAdManager.getLongValue(jsonObject, "type", 0L));
        newsfeedItem.setTitle(adObject.getString("ad_source"));
        JsonArray attrs = adObject.getJsonObject("native_ad").getJsonArray("attr");
        // A slot stays null when its attribute is absent, which makes bindAd choose the
        // single-image layout. If a name appears twice, the later value wins.
        String[] imageUrls = new String[3];
        for (int i = 0; i < attrs.size(); i++) {
            JsonObject attrObject = (JsonObject) attrs.get(i);
            String attrName = attrObject.getString("name");
            if (attrName.equals("img_url")) {
                imageUrls[0] = attrObject.getString("value").replaceAll(" ", "");
            }
            if (attrName.equals("img_url2")) {
                imageUrls[1] = attrObject.getString("value").replaceAll(" ", "");
            }
            if (attrName.equals("img_url3")) {
                imageUrls[2] = attrObject.getString("value").replaceAll(" ", "");
            }
            if (attrName.equals("short_title")) {
                newsfeedItem.setDescription(attrObject.getString("value"));
            }
        }
        newsfeedItem.setImageUrls(imageUrls);
        return newsfeedItem;
    }

    /**
     * Row recycling: a new row is inflated and its holder is stored as the view tag. A reused row
     * must already carry a TanxAd$NewsAdHolder tag, and the event must be a NewsFeedAdEvent for
     * the cast to hold.
     */
    @Override
    public final View getAdView(NewsfeedEvent newsfeedEvent, View view, int i) {
        TanxAd$NewsAdHolder newsAdHolder;
        if (view == null) {
            view = View.inflate(RenrenApplication.getContext(), R.layout.feed_newbase_type_news_ad, null);
            newsAdHolder = new TanxAd$NewsAdHolder(this, view);
            view.setTag(newsAdHolder);
        } else {
            newsAdHolder = (TanxAd$NewsAdHolder) view.getTag();
        }
        bindAd(newsAdHolder, (NewsFeedAdEvent) newsfeedEvent, i);
        return view;
    }

    @Override
    public final void bindListAd(Activity activity, ScrollOverListView scrollOverListView) {
    }

    @Override
    public final void bindAd(Activity activity, View view) {
    }
}
