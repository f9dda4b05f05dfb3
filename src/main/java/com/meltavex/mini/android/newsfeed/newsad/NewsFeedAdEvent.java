/*
 * Newsfeed event for a single ad item, rendered with the NEWSFEED_NEWAD template, with no text
 * content and no network handling. Its listeners drive the two user actions: removing the ad from
 * the feed through a broadcast, and opening the ad's click-through URL after logging and reporting
 * the click.
 */
package com.meltavex.mini.android.newsfeed.newsad;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

public class NewsFeedAdEvent extends NewsfeedEvent {
    public NewsfeedItem adItem;
    public NewsfeedContentFragment contentFragment;

    /**
     * The fragment must be a NewsfeedContentFragment; any other type fails the cast with
     * ClassCastException.
     */
    public NewsFeedAdEvent(NewsfeedItem newsfeedItem, MiniPublishFragment publishFragment) {
        super(newsfeedItem, publishFragment);
        this.adItem = newsfeedItem;
        this.contentFragment = (NewsfeedContentFragment) publishFragment;
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
    }

    public final View.OnClickListener getDeleteListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The broadcast carries the ad item's id under DELETE_FEED_ID, so a receiver of
                // DELETE_FEED_ACTION must match on that id.
                Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
                intent.putExtra("DELETE_FEED_ID", adItem.getId());
                VarComponent.getCurrentContext().sendBroadcast(intent);
            }
        };
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.NEWSFEED_NEWAD;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    /**
     * i is passed to buildAdLog as the position, but the click branch there does not use it, so
     * only the id, URL and time are logged.
     */
    public final View.OnClickListener getClickListener(final int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The long item id is narrowed to int for the log.
                String str = NewsAdManager.buildAdLog((int) adItem.getId(), true, i, adItem.getClickThroughUrl());
                OpLog.create("Kb").setModule("feedAd").setSource("tanx").setExtra(str).commit();
                // Reports the click tracking URL with the item's tracking extra before navigating,
                // so the report is sent even if opening the URL fails.
                NewsfeedInsertUtil.reportFeedWithSpread(adItem.getClickTrackingUrl(), adItem.getTrackingExtra(), "", 3);
                new StringBuilder("tanx点击事件 = ").append(adItem.getClickTrackingUrl());
                // Tries an external ACTION_VIEW activity first. If starting it throws, for example
                // when no app handles the URI, the same URL opens in the in-app web view instead.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(adItem.getClickThroughUrl()));
                    mPublishFragment.getHostActivity().startActivity(intent);
                } catch (Exception e) {
                    String url = adItem.getClickThroughUrl();
                    BaseWebViewFragment.openUrl(mPublishFragment.getHostActivity(), "", url);
                }
            }
        };
    }
}
