package com.meltavex.mini.android.newsfeed.newsad;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.view.ScrollOverListView;

/**
 * One feed ad provider: binds its ad into a page view or a feed list, and builds the row view for
 * an ad event. NewsAdManager forwards to the provider picked for the user.
 */
public interface NewsAd {
    void bindAd(Activity activity, View view);

    void bindListAd(Activity activity, ScrollOverListView scrollOverListView);

    View getAdView(NewsfeedEvent newsfeedEvent, View view, int position);
}
