/*
 * Scroll listener that passes the first visible position to the list and asks it to load more once
 * the last item is in view; touch events pass through unhandled.
 */
package com.meltavex.mini.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.meltavex.mini.android.view.ScrollOverExpandableListView;

/**
 * 列表滚动监听，滚动到底部时请求加载更多
 */
public class ExpandableListViewScrollListener implements View.OnTouchListener, AbsListView.OnScrollListener {

    private BaseExpandableListAdapter adapter;
    private Handler handler = new Handler(Looper.getMainLooper());

    public ExpandableListViewScrollListener(BaseExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event for the list to handle.
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Other list types are ignored.
        if (view instanceof ScrollOverExpandableListView) {
            ScrollOverExpandableListView listView = (ScrollOverExpandableListView) view;
            listView.setFirstItemIndex(firstVisibleItem);

            // 20 first + 10 visible == 30 total triggers it. An empty list (0 + 0 == 0) also does,
            // and every onScroll call while the end stays in view requests again.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // Scrolled to the last item, load more
                listView.requestLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
