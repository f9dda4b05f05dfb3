/*
 * Runs on the UI thread to append an entered room to LiveVerticalFragment's shared mList and
 * roomFragments. These two lists must stay index-aligned because LiveRoomPagerAdapter reads both
 * by position. When at most one entry existed before, it leaves just the new room and opens a
 * playback screen; otherwise it refreshes the pager and scrolls to the new page.
 */
package com.meltavex.mini.android.live.fragment;

import android.os.Bundle;

import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveRoomFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;

import java.util.ArrayList;

class EnterRoomRunnable implements Runnable{
    private EnterRoomCallback enterCallback;
    private Bundle bundle;

    EnterRoomRunnable(EnterRoomCallback enterRoomCallback, Bundle bundle) {
        this.enterCallback = enterRoomCallback;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // 构造对应的livefragment和livedataitem
        Bundle newbundle = new Bundle();
        // Copies the listed fields from the entry response into a fresh bundle and adds the room
        // id the callback was created with.
        newbundle.putString("url", bundle.getString("url"));
        newbundle.putString("activityId", bundle.getString("activityId"));
        newbundle.putString("headUrl", bundle.getString("headUrl"));
        newbundle.putLong("playerId", bundle.getLong("playerId"));
        newbundle.putInt("clientType", bundle.getInt("clientType"));
        newbundle.putInt("sourceState", bundle.getInt("sourceState"));
        newbundle.putLong("liveRoomId", enterCallback.roomId);
        LiveDataItem item = new LiveDataItem();
        item.args = newbundle;
        item.roomId = enterCallback.roomId;
        item.userId = (int) enterCallback.userId;
        LiveRoomFragment roomFragment = new LiveRoomFragment();
        // Example: with one item, both lists are emptied, the new item becomes index 0, and the
        // size check below sees 1 and starts playback. An empty list also reaches 1. With three
        // items, the new one lands at index 3 and the pager branch runs.
        if (enterCallback.outerFragment.mList.size() == 1) {
            // 只有一项时先清空原有的数据及fragment
            enterCallback.outerFragment.mList.clear();
            enterCallback.outerFragment.roomFragments.clear();
        }
        enterCallback.outerFragment.mList.add(item);
        enterCallback.outerFragment.roomFragments.add(roomFragment);
        if (enterCallback.outerFragment.mList.size() == 1) {
            // 当之前只有一个时，跳转播放页。
            LiveVideoActivity.startPlayback(enterCallback.outerFragment.getHostActivity(),
                    0, false, 1,
                    (ArrayList<LiveDataItem>) enterCallback.outerFragment.mList);
        } else {
            // 通知数据改变，切到新加入的页面。
            enterCallback.outerFragment.pagerAdapter.notifyDataSetChanged();
            // 当前页面停止播放
            enterCallback.outerFragment.pagerAdapter.getPrimaryFragment().onStop();
            // The item is a new object, so indexOf finds it at the last index, where it was just
            // appended.
            enterCallback.outerFragment.viewPager.setCurrentItem
                    (enterCallback.outerFragment.mList.indexOf(item));
        }
    }
}
