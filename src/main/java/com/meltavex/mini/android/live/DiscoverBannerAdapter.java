/*
 * Banner pager adapter whose items must be DiscoverBannerData; each binding loads the banner image
 * with center crop. A bound item gets a click handler only when exactly one real banner exists.
 * That handler cancels the auto-scroll task posted on the shared handler, then opens the banner's
 * jumpUrl through BaseWebViewFragment.openIfAllowed.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.discover.DiscoverBannerData;
import com.meltavex.mini.android.view.BannerViewPagerAdapter;
import com.meltavex.mini.android.view.BannerViewPagerAdapter$BannerHolder;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class DiscoverBannerAdapter extends BannerViewPagerAdapter {
	Context context;
	Handler handler;
	Runnable autoScrollTask;

	public DiscoverBannerAdapter(Context context, Handler handler,
			Runnable runnable) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.autoScrollTask = runnable;
	}

	@Override
	public final void onBindItem(Object itemData, BannerViewPagerAdapter$BannerHolder topNews) {
		DiscoverBannerData bannerData = (DiscoverBannerData) itemData;
		topNews.imageView.loadImage(bannerData.imageUrl);
		topNews.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public final void onPostBindItem(final Object itemData, BannerViewPagerAdapter$BannerHolder topNews) {
		// With two or more real banners, no click listener is set here.
		if (getRealCount() == 1) {
			topNews.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling first keeps the pending auto-scroll from firing while the page is
					// opened.
					DiscoverBannerAdapter.this.handler
							.removeCallbacks(DiscoverBannerAdapter.this.autoScrollTask);
					BaseWebViewFragment.openIfAllowed(
							DiscoverBannerAdapter.this.context, null,
							((DiscoverBannerData) itemData).jumpUrl);
				}
			});
		}
	}
}
