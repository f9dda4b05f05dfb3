/*
 * Serves pager pages from a map of holders keyed by position: creating a page adds that holder's
 * content view to the container, and destroying the page removes that same view again.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class LikeRankingPageAdapter extends PagerAdapter
{
    public Map<Integer, LikeRankingPagerHolder> pagerHolders = null;

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object)
    {
        parent.removeView(this.pagerHolders.get(position).contentView);
    }

    @Override
    public int getCount()
    {
        // Map keys must run from 0 to size minus 1, because the pager asks for every position
        // below this count.
        return this.pagerHolders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position)
    {
        parent.addView(this.pagerHolders.get(position).contentView);
        // The position itself is the page key, and isViewFromObject turns it back into a map
        // lookup through its string form.
        return position;
    }

    @Override
    public boolean isViewFromObject(View v, Object object)
    {
        return v == this.pagerHolders.get(Integer.parseInt(object.toString())).contentView;
    }
}
