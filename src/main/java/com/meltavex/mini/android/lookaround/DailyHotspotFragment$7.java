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
  private static int compareByTime(LookAroundFeedItem paramLookAroundFeedItem1, LookAroundFeedItem paramLookAroundFeedItem2)
  {
    if (paramLookAroundFeedItem1.publishTime > paramLookAroundFeedItem2.publishTime) return -1;
    if (paramLookAroundFeedItem1.publishTime < paramLookAroundFeedItem2.publishTime) return 1;
    return 0;
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2) {
    return compareByTime((LookAroundFeedItem)paramObject1, (LookAroundFeedItem)paramObject2);
  }
}
