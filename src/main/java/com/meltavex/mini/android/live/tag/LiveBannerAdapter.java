/*
 * Supplies banner entries to the shared banner pager adapter. Each page loads the entry's picture,
 * cropped to fill. Only when exactly one banner exists does tapping the image open the entry's
 * link through BaseWebViewFragment.openIfAllowed.
 */
package com.meltavex.mini.android.live.tag;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.view.BannerViewPagerAdapter;
import com.meltavex.mini.android.view.BannerViewPagerAdapter$BannerHolder;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class LiveBannerAdapter extends BannerViewPagerAdapter {
    BaseActivity activity;
    private Activity context;

    public LiveBannerAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
    }

    @Override
    public final void onBindItem(Object item, BannerViewPagerAdapter$BannerHolder holder) {
        holder.imageView.loadImage(((LiveTagBannerData) item).picUrl);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void onPostBindItem(final Object item, BannerViewPagerAdapter$BannerHolder holder) {
        // With more than one banner no click is set on the image; LiveTagAggregateAdaper's
        // single-tap listener on the pager handles taps instead.
        if (getRealCount() == 1) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseWebViewFragment.openIfAllowed(LiveBannerAdapter.this.activity, null, ((LiveTagBannerData) item).jumpUrl);
                }
            });
        }
    }
}
