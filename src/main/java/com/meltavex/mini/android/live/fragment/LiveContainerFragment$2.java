/*
 * Keeps the tab strip in step with the pager. When a different page is selected, it records the
 * index, scrolls the strip so that tab sits near the middle, and asks the strip to redraw so the
 * selected styling moves.
 */
package com.meltavex.mini.android.live.fragment;

import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.live.tag.LiveTagItem;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

class LiveContainerFragment$2 implements ViewPager.OnPageChangeListener
{
    private LiveContainerFragment fragment;

    LiveContainerFragment$2(LiveContainerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Reselecting the page already shown, for example after a rebuild restores the same index,
        // changes nothing.
        if (position == this.fragment.selectedIndex) {
            return;
        }
        // This must come before the redraw below, because TabAdapter.getView reads selectedIndex
        // to pick colours and the indicator.
        this.fragment.selectedIndex = position;
        // Scrolls the selected tab towards the middle of the screen
        int i = (int)(Variables.screenWidthForPortrait / 2 - DisplayUtil.dipToPx(17.0F) - this.fragment.mPaint.measureText(this.fragment.tagItems.get(position).title));
        // The offset is the left gap in pixels. With a 1080 px screen width, 17 dp = 51 px and a
        // title measuring 60 px with mPaint, it is 540 - 51 - 60 = 429 px, reached over 300 ms.
        this.fragment.tabListView.smoothScrollToPositionFromLeft(position, i, 300);
        this.fragment.tabAdapter.notifyDataSetChanged();
    }
}
