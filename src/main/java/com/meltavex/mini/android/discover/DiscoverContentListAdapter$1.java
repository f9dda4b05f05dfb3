/*
 * Image-load callback that puts the same placeholder drawable on the row image when a load starts
 * and again when it fails, and leaves a successful load to the base listener.
 */
package com.meltavex.mini.android.discover;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class DiscoverContentListAdapter$1 extends BaseImageLoadingListener {
    private DiscoverContentListAdapter adapter;

    DiscoverContentListAdapter$1(DiscoverContentListAdapter discoverContentListAdapter) {
    }

    /**
     * Defers completion unchanged to BaseImageLoadingListener, so the loaded drawable is handled
     * there.
     */
    public void onLoadingComplete(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean fromCache) {
        super.onLoadingComplete(uri, recyclingImageView, loadOptions, drawable, fromCache);
    }

    public void onLoadingFailed(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        // This is the same resource as at start, so a failed row keeps showing the placeholder it
        // had while loading.
        recyclingImageView.setImageResource(2131231425);
    }

    public void onLoadingStarted(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        recyclingImageView.setImageResource(2131231425);
    }
}
