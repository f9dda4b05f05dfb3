/*
 * Scroll listener for a tabbed list. It shows or hides a sticky view by comparing its screen
 * position with an anchor view, and records the scroll position into the bound NavBean and into
 * static NavBean fields. For a ScrollOverListView it also asks for more items near the end of the
 * list. bindViews must be called before the sticky part runs; the load-more part runs on every
 * scroll event of a ScrollOverListView.
 */
package com.meltavex.mini.android.comment.listener;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.view.ScrollOverListView;

public class NavListViewScrollListener
  implements AbsListView.OnScrollListener
{
  private View anchorView;
  private int[] anchorLocation = new int[2];
  /**
   * -1 before the first scroll event.
   */
  private int lastItemIndex = -1;
  private NavBean navBean;
  private View stickyView;
  private int[] stickyLocation = new int[2];
  /**
   * Item count from the previous scroll event, read by the load-more check before it is
   * overwritten.
   */
  private int totalItemCount = -1;

  public NavListViewScrollListener(NavBean navBean)
  {
    this.navBean = navBean;
  }

  public final void bindViews(View stickyView, View anchorView)
  {
    this.stickyView = stickyView;
    this.anchorView = anchorView;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // hasInitialData is static, so this part is on or off for every listener at once.
    if ((NavBean.hasInitialData) && (this.stickyView != null))
    {
      this.stickyView.getLocationOnScreen(this.stickyLocation);
      this.anchorView.getLocationOnScreen(this.anchorLocation);
      // the sticky view is shown only while it lies below its anchor
      if (this.stickyLocation[1] > this.anchorLocation[1])
      {
        new StringBuilder("onScrll firstVisibleItem = ").append(firstVisibleItem);
        this.stickyView.setVisibility(View.VISIBLE);
      }
      else
      {
        this.stickyView.setVisibility(View.INVISIBLE);
      }
      this.navBean.firstVisibleItem = firstVisibleItem;
      // Copied into a static field, so the value is shared by all listeners.
      NavBean.maxLikePage = this.navBean.firstVisibleItem;
      View firstChild = view.getChildAt(0);
      // Pixel top of the first visible child, or 0 when the list shows no children.
      this.navBean.total = firstChild != null ? firstChild.getTop() : 0;
      NavBean.maxGiftPage = this.navBean.total;
    }
    if ((view instanceof ScrollOverListView))
    {
      ScrollOverListView listView = (ScrollOverListView)view;
      listView.setFirstItemIndex(firstVisibleItem);
      // lastItem is one past the last visible index. Load-more fires when the end is reached with
      // a new lastItem, or when lastItem first comes within loadType of the end. With loadType 5,
      // a previous total of 30 and a previous lastItem of 24, lastItem 25 gives 30 >= 30 and 29 <
      // 30, so it fires. At lastItem 26, 25 + 5 < 30 fails, so it does not fire again.
      int lastItem = firstVisibleItem + visibleItemCount;
      // ask for more items once the end of the list comes into reach
      if (((lastItem == totalItemCount) && (lastItem != this.lastItemIndex)) || ((this.navBean.loadType + lastItem >= totalItemCount) && (this.lastItemIndex + this.navBean.loadType < this.totalItemCount)))
        listView.triggerLoadMore();
      // Saved after the check so the next event compares against this one.
      this.lastItemIndex = lastItem;
      this.totalItemCount = totalItemCount;
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
