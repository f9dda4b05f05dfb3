/*
 * Handles paging side effects for LiveVerticalFragment's pager by reading and writing that
 * fragment's shared fields. Any scroll while the guide plays dismisses the guide and saves that it
 * was shown. Scrolling at the last page shows a throttled end-of-list toast, and selecting a page
 * clears the play URL of the other active room fragments.
 */
package com.meltavex.mini.android.live.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.utils.Methods;

import java.util.Set;

class LivePageChangeListener implements OnPageChangeListener {
    private LiveVerticalFragment outerFragment;

    LivePageChangeListener(LiveVerticalFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Once showguide is saved as false, initViews hides the guide on later creations.
        if(outerFragment.guideAnimation.isAnimating()){
            outerFragment.guideAnimation.cancelAnimation();
            outerFragment.guideAnimation.setVisibility(View.GONE);
            //记录引导已展示
            SharedPreferences.Editor editor = outerFragment.getHostActivity().getSharedPreferences(
                    outerFragment.prefsName, Context.MODE_PRIVATE).edit();
            //保存
            editor.putBoolean("showguide",false);
            editor.commit();
        }
        if (outerFragment.mList.size() > 1) {
            // 拖动至最后一页，进行一个简单提示
            if (i == outerFragment.mList.size() - 1) {
                // timestamp starts at 0, so the first toast shows right away; after that at most
                // one shows per 3000 ms. For example, a scroll 1000 ms after the last toast is
                // ignored.
                if (System.currentTimeMillis() - outerFragment.timestamp > 3000) {
                    outerFragment.timestamp = System.currentTimeMillis();
                    Methods.showToast("没有更多啦，回主页刷新一下吧", true);
                }
            }
        }
    }

    /**
     * 切换到新页面时，停止其余页面的播放
     */
    @Override
    public void onPageSelected(int position) {
        // A negative currentPosition, which initViews sets for an empty list, skips all work. A
        // stale index past the list end returns without updating it.
        if (outerFragment.currentPosition >= 0) {
            if (outerFragment.currentPosition >= outerFragment.mList.size()) {
                return;
            }
            for (BaseLiveRoomFragment fragment : (Set<BaseLiveRoomFragment>) outerFragment.pagerAdapter.getActiveFragments()) {
                if (fragment != null && fragment.position != position) {
                    if(fragment.playerManager!=null){
                        fragment.playerManager.setPlayUrl(null);
                        fragment.showHiddenViews(0);
                    }
                }
            }
            //更新当前位置
            outerFragment.currentPosition = position;
        }
    }
}
