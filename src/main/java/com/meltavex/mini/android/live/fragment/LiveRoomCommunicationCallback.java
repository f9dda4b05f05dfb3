/*
 * Lets each room fragment built by LiveRoomPagerAdapter reach LiveVerticalFragment through the
 * adapter's outerFragment field. Through it a fragment can tear down the pager adapter, switch
 * rooms, or lock and unlock dragging.
 */
package com.meltavex.mini.android.live.fragment;

import com.meltavex.mini.android.live.BaseLiveRoomFragment.CommunicationInterface;
import com.meltavex.mini.android.live.view.VerticalViewpager2;

class LiveRoomCommunicationCallback implements CommunicationInterface{

    private LiveRoomPagerAdapter adapter;

    LiveRoomCommunicationCallback(LiveRoomPagerAdapter liveRoomPagerAdapter) {
        this.adapter = liveRoomPagerAdapter;
    }

    @Override
    public final void onDestroyRequested() {
        adapter.outerFragment.pagerAdapter.onDestroy();

    }
    @Override
    public final void switchToRoom(long roomId, long liveId) {
        adapter.outerFragment.switchToRoom(roomId, liveId);
    }
    @Override
    public final void onPagingModeChanged(int mode) {
        // Mode 0 disables dragging and mode 1 enables it, and any other mode is ignored. The cast
        // requires the layout's pager to be a VerticalViewpager2.
        switch(mode) {
            case 0:
                ((VerticalViewpager2)adapter.outerFragment.viewPager).setmCanGrag(false);
                break;

            case 1:
                ((VerticalViewpager2)adapter.outerFragment.viewPager).setmCanGrag(true);
                break;
        }

    }

}
