/*
 * Links the list's pull-down gesture to a server reload: onRefresh shows the refresh state and
 * sends message 1 to the fragment's mHandler, while load-more does nothing.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class AllLBSGroupFragment$2 implements ScrollOverListView$OnPullDownListener {
    private AllLBSGroupFragment fragment;

    AllLBSGroupFragment$2(AllLBSGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.listView.prepareRefresh();
        fragment.mHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onLoadMore() {
    }
}
