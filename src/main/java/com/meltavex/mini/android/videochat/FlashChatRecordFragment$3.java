/*
 * Swipe listener that cycles the recorder's video filter. Each horizontal swipe moves
 * fragment.filterIndex by one, and the index is folded into one of six slots. Slot 0 clears the
 * filter and hides the hint. Any other slot takes its filter from fragment.videoFilters, applies
 * it to the recorder, logs its name under the "Ge" OpLog key and shows the filter hint. Taps and
 * touch-downs are ignored.
 */
package com.meltavex.mini.android.videochat;

import android.view.MotionEvent;

import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout$TouchEventHandleListener;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.videochat.recorder.FCVideoFilterType;
import android.view.View;

class FlashChatRecordFragment$3
  implements TouchEventHandleFrameLayout$TouchEventHandleListener
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$3(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onHorizontalSwipe(boolean forward)
  {
    if (forward) {
      // filterIndex itself is unbounded; only the slot derived from it below matters.
      this.fragment.filterIndex += 1;
    } else {
      this.fragment.filterIndex -= 1;
    }
    // Filters cycle through six slots; slot 0 means no filter
    int i = Math.abs(this.fragment.filterIndex) % 6;
    // Because abs is taken before the modulo, -1 and 1 both give slot 1 and -7 also gives 1.
    // Swiping backward past zero therefore walks the slots upward, the same as swiping forward.
    if (i == 0)
    {
      this.fragment.recorder.setVideoFilter(FCVideoFilterType.NONE);
      OpLog.forKey("Ge").withValue(FCVideoFilterType.NONE.name()).submit();
      this.fragment.filterHint.setVisibility(View.GONE);
      return;
    }
    if (i < 6)
    {
      // videoFilters needs at least six entries. Index 0 is never read here.
      this.fragment.videoFilter = this.fragment.videoFilters[i];
      this.fragment.recorder.setVideoFilter(this.fragment.videoFilter);
      OpLog.forKey("Ge").withValue(this.fragment.videoFilter.name()).submit();
      FlashChatRecordFragment.showFilterHintFor(this.fragment);
    }
  }
  
  @Override
  public final void onTap(MotionEvent event) {}
  
  @Override
  public final void onTouchDown() {}
}
