/*
 * Load listener that ChatImageViewActivity$ViewPagerAdapter.instantiateItem creates for each page,
 * keeping the inflated page view and its position. Completion and failure only defer to
 * BaseImageLoadingListener. The one added step runs when loading starts, when the page is handed
 * to the activity's initPageView.
 */
package com.meltavex.mini.android.chat;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ChatImageViewActivity$ViewPagerAdapter$1 extends BaseImageLoadingListener {
    private ChatImageViewActivity$ViewPagerAdapter adapter;
    /**
     * position and view are the ones instantiateItem passed in, so initPageView prepares the same
     * page whose image is loading.
     */
    private int position;
    private View view;

    ChatImageViewActivity$ViewPagerAdapter$1(ChatImageViewActivity$ViewPagerAdapter chatImageViewActivity$ViewPagerAdapter, View view, int position) {
        this.adapter = chatImageViewActivity$ViewPagerAdapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onLoadingComplete(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean fromCache) {
        super.onLoadingComplete(uri, recyclingImageView, loadOptions, drawable, fromCache);
    }

    @Override
    public void onLoadingFailed(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        super.onLoadingFailed(uri, recyclingImageView, loadOptions, failReason);
    }

    @Override
    public void onLoadingStarted(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        super.onLoadingStarted(uri, recyclingImageView, loadOptions);
        // This runs when loading starts, not when it completes, so the page is set up before the
        // image arrives.
        this.adapter.activity.initPageView(this.view, this.position);
    }
}
