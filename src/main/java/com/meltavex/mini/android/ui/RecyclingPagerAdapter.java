/*
 * A PagerAdapter whose pages are plain views built by the subclass's createView. When the pager
 * destroys a page, its view goes into a single-type RecycleBin. instantiateItem always builds a
 * new view. Its scrap lookup still removes the matching or last scrapped view, so each
 * destroy-then-create pair leaves the bin size unchanged.
 */
package com.meltavex.mini.android.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private static int IGNORE_ITEM_VIEW_TYPE = -1;
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    private RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // Must run before the bin is used; with a single type, every lookup goes through
        // currentScrapViews.
        recycleBin.setViewTypeCount(1);
    }

    private static int getItemViewType() {
        return 0;
    }

    private static int getViewTypeCount() {
        return 1;
    }

    public abstract View createView();

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        View view = (View) obj;
        viewGroup.removeView(view);
        // The page position is the scrap key, so destroying the same position twice keeps only the
        // later view.
        this.recycleBin.addScrapView(view, i, 0);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        this.recycleBin.getScrapView(i, 0);
        View createView = createView();
        viewGroup.addView(createView);
        return createView;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the key object, so an identity comparison is
        // enough.
        return view == obj;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager asks for items again.
        this.recycleBin.moveActiveViewsToScrap();
        super.notifyDataSetChanged();
    }
}
