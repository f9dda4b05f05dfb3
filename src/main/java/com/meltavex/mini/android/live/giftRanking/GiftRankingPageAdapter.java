/*
 * Feeds a ViewPager from per-position holders. Each page's key object is its position Integer,
 * which isViewFromObject parses back to look up that holder's container and compare it with the
 * view.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class GiftRankingPageAdapter extends PagerAdapter {
    /**
     * Must be set before the pager calls getCount. Keys must cover 0 to size-1, because positions
     * index the map directly.
     */
    public Map<Integer, GiftRankingPagerHolder> pagerHolders = null;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pagerHolders.get(position).container);
    }

    @Override
    public int getCount() {
        return this.pagerHolders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pagerHolders.get(Integer.valueOf(position)).container);
        return Integer.valueOf(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == this.pagerHolders.get(Integer.parseInt(object.toString())).container;
    }
}
