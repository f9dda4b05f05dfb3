/*
 * List adapter over newsfeed events that also implements the list's scroll callbacks. setItems
 * replaces the contents and refreshes. release empties the list and drops the context, after which
 * counts read as zero. On a ScrollOverListView, onScroll records the first visible index, asks the
 * list to load more when the visible end reaches the total, and caches the last header view.
 * Scroll-state changes toggle ImageLoader.scrollIdle and, on idle, post a refresh to the main
 * thread.
 */
package com.meltavex.mini.android.topic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class TopicItemAdapter extends BaseAdapter implements
        OnScrollListener {
    private Context mContext = null;

    private LayoutInflater mLayoutInflater = null;

    /**
     * Null after release; getCount and getItem treat null as empty, and setItems recreates it.
     */
    private ArrayList<NewsfeedEvent> items = null;

    private TopicItemAdapter$onParticipantsAdapterScrollListener scrollListener = null;

    /**
     * The visible end index and total count from the previous onScroll call; -1 means there has
     * been no call yet.
     */
    private int lastEndIndex = -1;

    private int lastTotalCount = -1;

    private View mHeaderView = null;

    private int lastScrollOffset = 0;
    private int headerHeight = 0;

    /**
     * Bound to the main looper, so the idle refresh runs on the UI thread whichever thread built
     * the adapter.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private TopicItemAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        items = new ArrayList<NewsfeedEvent>();
    }

    private void setScrollListener(TopicItemAdapter$onParticipantsAdapterScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void release() {
        if (null != items) {
            items.clear();
            items = null;
        }
        mContext = null;
    }

    /**
     * Copies the elements into the owned list rather than keeping the caller's list, so later
     * changes to the argument do not show; a null argument throws from addAll.
     */
    private void setItems(ArrayList<NewsfeedEvent> items) {
        if (null == this.items) {
            this.items = new ArrayList<NewsfeedEvent>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (null == items ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        if (null == items || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleIndex,
            int visibleCount, int totalCount) {

        if (view instanceof ScrollOverListView) {
            ScrollOverListView listView = (ScrollOverListView) view;
            listView.setFirstItemIndex(firstVisibleIndex);

            // endIndex is one past the last visible row; for example, first index 10 with 5
            // visible gives 15.
            int endIndex = firstVisibleIndex + visibleCount;
            // 如果旧页尾index已经为样本数，listView却还在滚动，加载新页
            if (endIndex == totalCount && endIndex != lastEndIndex
                    || endIndex + 0 >= totalCount
                    && lastEndIndex + 0 < lastTotalCount) {
                // Two cases trigger this. One is the end first reaching the total, such as 20 of
                // 20 after a last end of 18. The other is the end at or past the total while the
                // previous end was short of the previous total. After 20 of 20 has fired, further
                // callbacks at 20 of 20 do not fire, because lastEndIndex is then 20.
                listView.loadMore();

            }
            // Saved after the check, because both load conditions compare against the previous
            // callback's values.
            lastEndIndex = endIndex;
            lastTotalCount = totalCount;

            int lastHeaderIndex = listView.getHeaderViewsCount() - 1;
            // 记住最后一个头部view
            if (null == mHeaderView) {
                List<View> headviews = listView.getHeaderViews();
                if (null != headviews && headviews.size() > 0) {
                    mHeaderView = headviews.get(headviews.size() - 1);
                }
            }

            if (lastHeaderIndex >= 0 && firstVisibleIndex == lastHeaderIndex
                    && null != mHeaderView) {
                mHeaderView.getBottom();
                headerHeight = mHeaderView.getMeasuredHeight();
                DisplayUtil.dipToPx(110.0F);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE:
            // Static field, so one value is shared by every list that sets it, not kept per list.
            ImageLoader.scrollIdle = true;
            // Posted rather than called directly, so the refresh runs on the main thread after the
            // current callback returns.
            handler.post(new TopicItemAdapter$1(this));
            break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            ImageLoader.scrollIdle = false;
            break;
        case OnScrollListener.SCROLL_STATE_FLING:
            ImageLoader.scrollIdle = false;
            break;
        }
    }
}
