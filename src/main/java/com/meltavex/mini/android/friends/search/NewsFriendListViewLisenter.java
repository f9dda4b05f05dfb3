/*
 * A scroll listener for a NewsFriendsListView. After the base listener's handling, it moves the
 * list's pinned header to match the first visible row. It then shows or hides a separate header
 * view based on the list's refresh state and current state.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.ui.ListViewScrollListener;

public class NewsFriendListViewLisenter extends ListViewScrollListener {
    private View mHeaderView;
    private NewsFriendsListView listView;
    public NewsFriendListViewLisenter(BaseAdapter baseAdapter, NewsFriendsListView listView,
            View headerView) {
        super(baseAdapter);
        mHeaderView = headerView;
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int mFirstVisibleItem,
            int mVisibleItemCount, int mTotalItemCount) {
        super.onScroll(view, mFirstVisibleItem, mVisibleItemCount, mTotalItemCount);

        // view is the list being scrolled. For any other list type, the pinned-header update is
        // skipped.
        if (view instanceof NewsFriendsListView) {
            ((NewsFriendsListView) view).updatePinnedHeader(mFirstVisibleItem);
        }
        if(mHeaderView == null)
            return;
        // The header is hidden only when mRefreshState is 0 and mCurrentState is 0, 1, 2, 4, 5 or
        // 6. A current state of 3, or any unlisted value, shows it.
        if (listView.mRefreshState == 0 && (listView.mCurrentState == 0
                || listView.mCurrentState == 1
                || listView.mCurrentState == 2 || listView.mCurrentState == 4
                || listView.mCurrentState == 5 || listView.mCurrentState == 6)) {
            mHeaderView.setVisibility(View.GONE);
        }else{
            mHeaderView.setVisibility(View.VISIBLE);
        }

    }

}
