/*
 * Image loading listener for one cover load. When loading starts it shows the placeholder cover at
 * once. On success and on failure it posts a runnable to the application handler, so the view is
 * touched only from that handler's thread; one runnable sets the loaded drawable, the other
 * restores the placeholder.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

/** 
 * description:ProfileViewedVideoAdapter.bindImage内部ImageLoadingListener接口
 */
class ViewedShortVideoFragment$ProfileViewedVideoAdapter$2 extends BaseImageLoadingListener {
    private ViewedShortVideoFragment$ProfileViewedVideoAdapter adapter;

    ViewedShortVideoFragment$ProfileViewedVideoAdapter$2(
            ViewedShortVideoFragment$ProfileViewedVideoAdapter adapter) {
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        super.onLoadingStarted(imageUri, view, options);
        // The placeholder shows while the load runs, so a recycled cell does not show the previous
        // video's cover in the meantime.
        view.setImageResource(R.drawable.publisher_risk_cover);
    }

    @Override
    public void onLoadingComplete(String imageUrl, RecyclingImageView view, LoadOptions options, final Drawable drawable, boolean fromCache) {
        RenrenApplication.getApplicationHandler().post(
                new ViewedShortVideoFragment$ProfileViewedVideoAdapter$2$2(this, drawable, view));
    }

    @Override
    public void onLoadingFailed(String imageUrl, RecyclingImageView view, LoadOptions options, FailReason failReason) {
        // The base class handles the failure first; the placeholder is then restored through the
        // handler.
        super.onLoadingFailed(imageUrl, view, options, failReason);
        RenrenApplication.getApplicationHandler().post(
                new ViewedShortVideoFragment$ProfileViewedVideoAdapter$2$1(this, view));
    }
}
