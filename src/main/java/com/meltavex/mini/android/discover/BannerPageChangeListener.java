/*
 * Keeps the banner header in step with the pager: on each selected page it maps the pager position
 * to a banner index, marks the matching indicator dot, stores the raw position in the fragment,
 * restarts the 3000 ms auto-scroll countdown and shows that banner's title.
 */
package com.meltavex.mini.android.discover;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.meltavex.mini.android.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private DiscoverContentFragment  fragment;

    BannerPageChangeListener(DiscoverContentFragment discoverContentFragment) {
        this.fragment = discoverContentFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions can run past the banner count, so the modulo folds them back; for
        // example, position 7 with 3 banners gives index 1.
        int currentIndex = position % fragment.bannerAdapter.getRealCount();
        if ((currentIndex < 0) || (currentIndex >= fragment.bannerList.size())) {
            return;
        }
        for (int i = 0; i < fragment.indicatorGroup.getChildCount(); i++) {
            ImageView dot = (ImageView) fragment.indicatorGroup.getChildAt(i);
            dot.setImageResource(i == currentIndex ? R.drawable.common_banner_p : R.drawable.common_banner_n);
        }
        fragment.mCurrentIndex = position;
        fragment.handler.removeCallbacks(fragment.autoScrollTask);
        fragment.handler.postDelayed(fragment.autoScrollTask, 3000L);
        fragment.updateBannerDesc(fragment.bannerList.get(currentIndex));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
