/*
 * Does the UI work after a feed reply that reports an error. For the tab still selected, it
 * dismisses the progress bar and rebuilds the list from stored items. It then shows the network
 * error and switches between the empty view and the footer.
 */
package com.meltavex.mini.android.lookaround;

import com.meltavex.mini.android.R;

class DailyHotspotFragment$4$2 implements Runnable {
    private DailyHotspotFragment$4 outer;
    private int requestType;

    DailyHotspotFragment$4$2(DailyHotspotFragment$4 callback, int type)
  {
      this.outer = callback;
      this.requestType = type;
  }

  @Override
  public void run() {
    // A reply for a tab no longer selected only refreshes the footer of the current tab.
    if (this.requestType != this.outer.fragment.currentType)
    {
      this.outer.fragment.refreshFooter(this.outer.fragment.currentType);
      return;
    }
    if (this.outer.fragment.isProgressBarShowing())
      this.outer.fragment.dismissProgressBar();
    this.outer.fragment.refreshDisplayList();
    if (this.outer.hasError)
    {
      this.outer.fragment.listView.showError(this.outer.fragment.getBaseActivity().getResources().getString(R.string.network_exception));
    }

    this.outer.fragment.listView.notifyLoadMoreComplete();
    // An empty list after the error shows the empty view and hides the footer, so no load-more row
    // appears with it.
    if ((this.outer.fragment.displayList != null) && (this.outer.fragment.displayList.size() == 0)) {
      this.outer.fragment.showEmptyView();
      this.outer.fragment.listView.setHideFooter();
    }
    else
    {
      this.outer.fragment.hideEmptyView();
      this.outer.fragment.listView.setShowFooter();
      this.outer.fragment.listView.isLoadingMore = false;
    }
  }
}
