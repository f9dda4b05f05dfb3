/*
 * Pull-down listener whose refresh and load-more callbacks are both empty, so pulling or scrolling
 * that list starts no request.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class FansGroupManager$18 implements ScrollOverListView$OnPullDownListener {
    private FansGroupManager manager;

    FansGroupManager$18(FansGroupManager fansGroupManager) {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
    }
}
