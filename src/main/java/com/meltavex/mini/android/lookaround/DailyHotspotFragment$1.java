/*
 * Gives HotSpotUtil, through the listener that the fragment's view setup registers, read access to
 * the fragment's feed state. It returns the publish time of the last shown item as a cursor, and
 * it hands out copies of each type's stored item list.
 */
package com.meltavex.mini.android.lookaround;

import java.util.ArrayList;

class DailyHotspotFragment$1 implements HotSpotUtil$onHotSpotListener
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$1(DailyHotspotFragment dailyHotspotFragment)
  {
    this.fragment = dailyHotspotFragment;
  }

  @Override
  public long getLastFeedTime(boolean isRefresh) {
    // Sets the type 5 bit (1) of loadedMask. On an appended page it raises the type 5 page counter
    // by 2 and returns the last displayed item's time. Otherwise it resets the counter to 2 and
    // returns 0.
    this.fragment.loadedMask = this.fragment.loadedMask | 1;
    if (isRefresh) {
      this.fragment.allCurCount = this.fragment.allCurCount + 2;
      if ((this.fragment.displayList != null) && (this.fragment.displayList.size() > 0)) {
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
    // A new list is filled and returned, so the caller can change it without changing the
    // fragment's own list. Types other than 5, 1, 2, 8 and 10 get an empty list.
    ArrayList items = new ArrayList();
    ArrayList source;
    if (requestType == 5) {
      source = this.fragment.typeAllItems;
    } else if (requestType == 1) {
      source = this.fragment.typeOneItems;
    } else if (requestType == 2) {
      source = this.fragment.typeTwoItems;
    } else if (requestType == 8) {
      source = this.fragment.typeEightItems;
    } else {
      if (requestType != 10) return items;
      source = this.fragment.typeTenItems;
    }
    items.addAll(source);
    return items;
  }
}
