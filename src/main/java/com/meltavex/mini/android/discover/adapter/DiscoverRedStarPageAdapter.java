/*
 * Pager adapter whose page count is the size of a map from page position to holder.
 * instantiateItem returns the position, boxed as an Integer, as the page key, and isViewFromObject
 * parses that key back from its string form to look up the holder.
 */
package com.meltavex.mini.android.discover.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.discover.DiscoverRedStarPagerHolder;

import java.util.HashMap;
import java.util.Map;

public class DiscoverRedStarPageAdapter extends PagerAdapter {
    private Map<Integer, DiscoverRedStarPagerHolder> holders = new HashMap<>();

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.holders.get(Integer.valueOf(position));
        container.removeView(null);
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.holders.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        this.holders.get(Integer.valueOf(position));
        container.addView(null);
        return Integer.valueOf(position);
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        // The key must print as a decimal integer, as the Integer from instantiateItem does; any
        // other object makes parseInt throw NumberFormatException.
        this.holders.get(Integer.valueOf(Integer.parseInt(obj.toString())));
        return view == null;
    }
}
