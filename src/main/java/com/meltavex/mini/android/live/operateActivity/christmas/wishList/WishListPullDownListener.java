/*
 * Forwards the list's pull gestures to WishListManager by setting its shared fields before calling
 * loadWishes. A pull-down refresh restarts at page 0 and replaces the list, while load-more keeps
 * pageIndex so the next page is appended.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.wishList;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import com.meltavex.mini.android.view.ScrollOverListView;

class WishListPullDownListener implements ScrollOverListView$OnPullDownListener
{
    private WishListManager manager;

    public WishListPullDownListener(WishListManager manage)
    {
        this.manager = manage;
    }
    @Override
    public final void onRefresh()
    {
        manager.isRefreshing = true;
        manager.pageIndex = 0;
        manager.loadWishes();
    }

    @Override
    public final void onLoadMore()
    {
        manager.isRefreshing = false;
        manager.loadWishes();
    }
}
