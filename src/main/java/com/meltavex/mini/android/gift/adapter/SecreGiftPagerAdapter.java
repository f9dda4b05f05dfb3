/*
 * Splits the secret gift list into pages of eight, each a four-column GridView built once in the
 * constructor and kept in gridViews for the pager's lifetime. Clicks on a page go to the selection
 * listener through a per-page click listener. autoSelectItem posts a delayed task that reads
 * gridViews and the shared cycle counter to click a cell once it exists. instantiateItem and
 * destroyItem only attach and detach these prebuilt grids.
 */
package com.meltavex.mini.android.gift.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gift.listener.OnSecretGiftSelectedListener;
import com.meltavex.mini.android.gift.model.SecretGift;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class SecreGiftPagerAdapter extends PagerAdapter {

    /**
     * Retry counter for the delayed auto-click, read and increased by that task and not reset in
     * this class.
     */
    int                      cycle         = 0;
    List<GridView>           gridViews;
    private static final int columnCount   = 4;
    /**
     * Four columns and eight items per page give two rows per page.
     */
    private static int       itemsPerPage  = 8;
    /**
     * Passed to the grid adapter as its item height, so each cell is 105 dp tall.
     */
    private static int       itemWidth     = Methods.dpToPx(105);
    private int              pageCount;

    public SecreGiftPagerAdapter(Context context, List<SecretGift> secretGifts,
            OnSecretGiftSelectedListener listener) {
        populatePages(context, secretGifts, columnCount, itemsPerPage, itemWidth, listener);
    }

    private void populatePages(Context context, List<SecretGift> secretGifts, int columnCount,
            int itemsPerPage, int itemWidth, OnSecretGiftSelectedListener listener) {
        gridViews = new ArrayList<GridView>();
        // Ceiling division: 10 gifts give 2 pages, 8 give 1, and an empty list gives 0.
        pageCount = (secretGifts.size() % itemsPerPage == 0) ? secretGifts.size()
                / itemsPerPage
                : secretGifts.size() / itemsPerPage + 1;
        for (int i = 0; i < pageCount; i++) {
            GridView view = (GridView) View.inflate(context, R.layout.secret_gift_page_view, null);
            view.setNumColumns(columnCount);
            // Each page gets a subList view of the caller's list, e.g. [8, 10) for page 1 of 10
            // gifts, so that list must not be structurally changed afterwards.
            List<SecretGift> pageItems = secretGifts.subList(i * itemsPerPage, Math.min(
                    (i + 1) * itemsPerPage, secretGifts.size()));
            SecterGiftGridAdapter secretGiftAdapter = new SecterGiftGridAdapter(context, pageItems,
                    itemWidth);
            view.setAdapter(secretGiftAdapter);
            view.setOnItemClickListener(new SecreGiftPagerAdapter$1(this, listener, pageItems,
                    view));
            gridViews.add(view);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(gridViews.get(position));
    }

    public final void autoSelectItem(final int index) {

        // Nothing is scheduled when there are no pages or when the index is past the first page's
        // last item; with a full first page only 0 to 7 pass.
        if (gridViews == null || gridViews.size() == 0) {
            return;
        }

        if (index > gridViews.get(0).getAdapter().getCount() - 1) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; the 300 ms delay gives the grid time to lay out its
        // children.
        new Handler().postDelayed(new SecreGiftPagerAdapter$2(this, index), 300);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView view = gridViews.get(position);
        // A grid still attached to a pager is detached first, since addView throws if the child
        // already has a parent.
        if (view.getParent() instanceof ViewPager) {
            ((ViewPager) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid itself as the key, so identity comparison matches a
        // page to its view.
        return view == object;
    }

}
