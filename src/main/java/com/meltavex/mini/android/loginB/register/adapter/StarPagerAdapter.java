package com.meltavex.mini.android.loginB.register.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.loginB.register.data.StarItem;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One pager page per star tag; each page is the list layout kept in its holder.
 */
public class StarPagerAdapter extends PagerAdapter {
    /** Keys 0 to n - 1, set by the fragment before the adapter is attached. */
    public Map<Integer, StarPagerHolder> pagerHolders;

    /**
     * A tag page: its list, the stars loaded so far and its paging state. A star's isLive flag
     * marks it as selected for following.
     */
    public static class StarPagerHolder {
        public FrameLayout contentLayout;
        public BaseAdapter adapter;
        public ScrollOverListView listView;
        public EmptyErrorView emptyView;
        public List<StarItem> stars = new ArrayList<StarItem>();
        /** 1 for the live anchors tag, 0 for the others. */
        public int type;
        public int page;
        public boolean loading;
        public boolean needReload;
        public boolean needLoadMore;
        /** How many leading stars of the next reply start selected. */
        public int preloadCount;

        /** Uids of the selected stars, comma separated; "" when none is selected. */
        public final String getIdList() {
            return getIdListLimited(Integer.MAX_VALUE);
        }

        /** The first limit selected uids, comma separated. */
        public final String getIdListLimited(int limit) {
            StringBuilder ids = new StringBuilder();
            int count = 0;
            for (StarItem star : stars) {
                if (count >= limit) {
                    break;
                }
                if (star.isLive) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(star.uid);
                    count++;
                }
            }
            return ids.toString();
        }

        public final int getIdCount() {
            int count = 0;
            for (StarItem star : stars) {
                if (star.isLive) {
                    count++;
                }
            }
            return count;
        }
    }

    @Override
    public int getCount() {
        return pagerHolders == null ? 0 : pagerHolders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pagerHolders.get(position).contentLayout;
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
