/*
 * Does the UI work after a successful feed reply: it pushes displayList to the adapter. If the
 * reply belongs to the tab still selected, it also sets the footer and ends whichever loading
 * state is active.
 */
package com.meltavex.mini.android.lookaround;

class DailyHotspotFragment$4$1 implements Runnable {
    private DailyHotspotFragment$4 outer;
  private boolean isShownMore;
  private boolean isReGet;
  private int requestType;

  DailyHotspotFragment$4$1(DailyHotspotFragment$4 callback, boolean shownMore, boolean reGet, int type)
  {
      this.outer = callback;
      this.isShownMore = shownMore;
      this.isReGet = reGet;
      this.requestType = type;
  }

  @Override
  public void run() {
    new StringBuilder("isShownMore is ").append(this.isShownMore).append(", isReGet is ").append(this.isReGet);
    this.outer.fragment.feedAdapter.setItems(this.outer.fragment.displayList);
    // A reply for a tab the user has already left only resets the footer for the current tab and
    // re-enables load-more.
    if (this.requestType == this.outer.fragment.currentType) {
      if (this.isShownMore) {
        this.outer.fragment.listView.setFooterViewBackground(0);
        this.outer.fragment.listView.setShowFooter();
        this.outer.fragment.listView.isLoadingMore = false;
      }
      else
      {
        this.outer.fragment.listView.setHideFooter();
      }
      // A first load shows a progress bar, which is dismissed here. Otherwise a first-page reply
      // (isReGet) completes the pull refresh, and a later page completes the load-more.
      if (this.outer.fragment.isProgressBarShowing()) {
        this.outer.fragment.dismissProgressBar();
      } else if (this.isReGet) {
        this.outer.fragment.listView.refreshComplete();
      }
      else {
        this.outer.fragment.listView.notifyLoadMoreComplete();
      }
    }
    else {
      this.outer.fragment.refreshFooter(this.outer.fragment.currentType);
      this.outer.fragment.listView.isLoadingMore = false;
    }
  }
}
