/*
 * Holds one cover banner, filled by parseCoverBanners from title, thumb_url and url. The adapter
 * reads title and thumbUrl, and the click handler reads linkUrl.
 */
package com.meltavex.mini.android.lookaround;

public class DailyHotspotFragment$HotSpotCoverBanner
{
  private DailyHotspotFragment fragment;
  public String title;
  public String thumbUrl;
  public String linkUrl;
  private int spareI;
  private  String spareA;
  private  String spareB;
  private  String spareC;
  public long id;

  public DailyHotspotFragment$HotSpotCoverBanner(DailyHotspotFragment dailyhotspotfragment)
  {
      fragment = dailyhotspotfragment;
  }

}
