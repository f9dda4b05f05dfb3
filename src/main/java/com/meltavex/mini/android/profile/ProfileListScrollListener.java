/*
 * Watches a ProfileListView's scrolling to trigger load-more and to tell a listener whether the
 * title bar should show. onScroll records the first visible index and asks the list to load more
 * near its end. It then compares the anchor view's screen top with the title bar's bottom edge.
 * onScrollStateChanged turns the ImageLoader cache off while the list moves.
 */
package com.meltavex.mini.android.profile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * Profile ListView 滚动处理监听器
 * 实现加载更多的触发判断
 */
public class ProfileListScrollListener implements View.OnTouchListener, AbsListView.OnScrollListener {
    private BaseAdapter adapter;
    private int visibleThreshold = 5; //如果当前可见项距离ListView的底部不足此数值，则触发加载更多.
    private int previousLastVisibleItem = -1;
    private int previousTotalItemCount = -1;
    public ProfileListScrollListener$OperateTitleBarListener titleBarListener;
    /**
     * The anchor's top at or above this screen line, status bar height plus 44dp, means the title
     * bar should show.
     */
    private int titleBarBottomLimit = Variables.statusBarHeight + Methods.dpToPx(44);
    private int[] anchorLocation = new int[2];
    public View titleBarAnchorView;
    private int scrollState;
    
    public ProfileListScrollListener(BaseAdapter adapter) {
    }
    
    public final void setTitleBarListener(ProfileListScrollListener$OperateTitleBarListener listener) {
        titleBarListener = listener;
    }

    @Override
    public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(!(listview instanceof ProfileListView)) {
            return;
        }
        ProfileListView absListView = ((ProfileListView) listview);
        absListView.setFirstItemIndex(firstVisibleItem);
        // lastVisibleItem is one past the last visible index. The near-end test fires only on
        // crossing into the threshold: with 30 items, a previous last of 24 (29 < 30) and a new
        // last of 26 (31 >= 30) loads once, and a repeat at 26 does not. The -1 start values keep
        // the near-end test from firing on the first call.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        //已滚到最底部
        if((lastVisibleItem == totalItemCount && lastVisibleItem != previousLastVisibleItem)
                //或者可见项接近数据集的最后一项
                || (lastVisibleItem + visibleThreshold >= totalItemCount && (previousLastVisibleItem + visibleThreshold) < previousTotalItemCount)) {
            absListView.tryLoadMore();
        }
        this.previousLastVisibleItem = lastVisibleItem;
        this.previousTotalItemCount = totalItemCount;
        if(titleBarListener != null && titleBarAnchorView != null) {
           titleBarAnchorView.getLocationOnScreen(anchorLocation);
           //根据anchorView的top坐标和titleBar的位置判断titleBar浮现或消失
           if(anchorLocation[1] > titleBarBottomLimit) {
               titleBarListener.onTitleBarStateChanged(false);
               return;
           }else if(anchorLocation[1] <= titleBarBottomLimit){
               titleBarListener.onTitleBarStateChanged(true);
           }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            //停止滚动时重新开启缓存
            ImageLoader.cacheEnabled = true;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            //滚动时关闭缓存
            ImageLoader.cacheEnabled = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            //滚动时关闭缓存
            ImageLoader.cacheEnabled = false;
            break;
        default:
            break;
        }
    }    

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch handling to the view.
        return false;
    }

}
