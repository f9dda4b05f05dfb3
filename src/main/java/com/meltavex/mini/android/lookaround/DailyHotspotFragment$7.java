/*
 * Sorts parsed items in parseHotList before they are filtered and given time tips.
 */
package com.meltavex.mini.android.lookaround;

import java.util.Comparator;

/**
 * Sorts feed items newest first. Equal times compare as equal.
 */
class DailyHotspotFragment$7
  implements Comparator
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$7(DailyHotspotFragment dailyHotspotFragment)
  {
  }

  // newest first
  private static int compareByTime(LookAroundFeedItem first, LookAroundFeedItem second)
  {
    // Compares with < and > instead of subtracting, so long times far apart cannot overflow an int
    // result. For example, 5000 against 3000 gives -1, which puts 5000 first.
    if (first.publishTime > second.publishTime) return -1;
    if (first.publishTime < second.publishTime) return 1;
    return 0;
  }

  @Override
  public int compare(Object o1, Object o2) {
    // The casts are raw: an element that is not a LookAroundFeedItem throws ClassCastException.
    return compareByTime((LookAroundFeedItem)o1, (LookAroundFeedItem)o2);
  }
}
