package com.meltavex.mini.android.newsfeed.newsad;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.view.ScrollOverListView;

/**
 * Stand-in for the HuZhong ad network provider, whose SDK and service are not part of this
 * project: it binds no ad and builds no ad row, so users given this provider see the feed
 * without ads.
 */
public class HuZhongAd implements NewsAd {
    @Override
    public final void bindAd(Activity activity, View view) {
    }

    @Override
    public final void bindListAd(Activity activity, ScrollOverListView scrollOverListView) {
    }

    @Override
    public final View getAdView(NewsfeedEvent newsfeedEvent, View view, int position) {
        return null;
    }
}
