/*
 * Pushes the fragment's current displayList into the feed adapter. refreshDisplayList posts this
 * through the activity after it rebuilds the list.
 */
package com.meltavex.mini.android.lookaround;

class DailyHotspotFragment$3
  implements Runnable
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$3(DailyHotspotFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.feedAdapter.setItems(this.fragment.displayList);
  }
}
