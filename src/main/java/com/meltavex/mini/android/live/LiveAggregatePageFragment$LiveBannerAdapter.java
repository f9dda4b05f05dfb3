/*
 * Binds DiscoverBannerData items to the holders of the fragment's banner pager. onBindItem loads
 * each image centre-cropped, and onPostBindItem adds a click listener only when the adapter holds
 * exactly one real item. That click logs, shows the visitor login popup to users who are not
 * logged in, and otherwise stops the fragment's banner autoplay before opening the item's jumpUrl.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.view.BannerViewPagerAdapter$BannerHolder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.discover.DiscoverBannerData;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.BannerViewPagerAdapter;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class LiveAggregatePageFragment$LiveBannerAdapter extends BannerViewPagerAdapter {
	final LiveAggregatePageFragment fragment;
	/**
	 * The fragment's activity, bannerHandler and bannerRunnable are read at click time;
	 * onViewCreated builds this adapter after onCreateView has set activity.
	 */
	public LiveAggregatePageFragment$LiveBannerAdapter(LiveAggregatePageFragment liveAggregatePageFragment, Context context) {
		super(context);
		fragment = liveAggregatePageFragment;
	}

	@Override
	public final void onBindItem(Object item, BannerViewPagerAdapter$BannerHolder holder) {
		holder.imageView.loadImage(((DiscoverBannerData)item).imageUrl);
		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public final void onPostBindItem(final Object item, BannerViewPagerAdapter$BannerHolder holder) {
		if (getRealCount()==1) {
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
		            OpLog.forKey("Bk").section("Aa").submit();
		            if(!SettingManager.getInstance().isLogin()){
		                new VisitorUnLoginPW(fragment.activity, Variables.screenWidthForPortrait,-2, 1, 0, "desktop").showAtLocation(view, Gravity.BOTTOM, 0, 0);
		                return;
		            }
		            fragment.bannerHandler.removeCallbacks(fragment.bannerRunnable);
		            BaseWebViewFragment.openIfAllowed(fragment.getSafeContext(),null, ((DiscoverBannerData)item).jumpUrl);
		        }
			});
		}
	}
	
}
