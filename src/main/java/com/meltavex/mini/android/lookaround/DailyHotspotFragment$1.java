package com.meltavex.mini.android.lookaround;

import java.util.ArrayList;

/**
 * Feed hooks given to HotSpotUtil, reading from and updating this fragment's state.
 */
class DailyHotspotFragment$1 implements HotSpotUtil$onHotSpotListener
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$1(DailyHotspotFragment dailyHotspotFragment)
  {
    this.fragment = dailyHotspotFragment;
  }

  @Override
  public long getLastFeedTime(boolean isRefresh) {
    // This marks type 5 as loaded and moves allCurCount the same way parseHotList does.
    this.fragment.loadedMask = this.fragment.loadedMask | 1;
    if (isRefresh) {
      this.fragment.allCurCount = this.fragment.allCurCount + 2;
      if ((this.fragment.displayList != null) && (this.fragment.displayList.size() > 0)) {
        // This reads displayList, which holds the tab now shown, not necessarily type 5. A fresh
        // load returns 0.
        return this.fragment.displayList.get(this.fragment.displayList.size() - 1).publishTime;
      }
    }
    else {
      this.fragment.allCurCount = 2;
    }
    return 0L;
  }

  @Override
  public ArrayList<LookAroundFeedItem> getCachedItems(int requestType) {
    ArrayList localArrayList = new ArrayList();
    ArrayList localArrayList2;
    if (requestType == 5) {
      localArrayList2 = this.fragment.typeAllItems;
    } else if (requestType == 1) {
      localArrayList2 = this.fragment.typeOneItems;
    } else if (requestType == 2) {
      localArrayList2 = this.fragment.typeTwoItems;
    } else if (requestType == 8) {
      localArrayList2 = this.fragment.typeEightItems;
    } else {
      if (requestType != 10) return localArrayList;
      localArrayList2 = this.fragment.typeTenItems;
    }
    localArrayList.addAll(localArrayList2);
    return localArrayList;
  }
}
