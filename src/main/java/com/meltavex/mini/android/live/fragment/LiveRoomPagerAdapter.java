/*
 * Supplies pages from LiveVerticalFragment's shared lists. The count is the size of mList, and
 * each page reuses the room fragment at the same index in roomFragments instead of creating one.
 */
package com.meltavex.mini.android.live.fragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;

import android.view.View;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.VerticalFragmentAdapter;

class LiveRoomPagerAdapter extends VerticalFragmentAdapter {
    final LiveVerticalFragment outerFragment;

    LiveRoomPagerAdapter(LiveVerticalFragment outerFragment, BaseActivity activity, NewsfeedContentFragment$NewsFeedFragmentListener listener, View view) {
        super(activity, null, null);
        this.outerFragment = outerFragment;
    }
    @Override
    public final BaseFragment createFragment(int pos) {
        int curType = outerFragment.mList.get(pos).liveState;
        // Requires roomFragments to hold at least pos+1 entries, which holds because initViews and
        // EnterRoomRunnable add one fragment per mList item.
        BaseLiveRoomFragment roomFragment = (BaseLiveRoomFragment) outerFragment.roomFragments.get(pos);
        roomFragment.args = outerFragment.mList.get(pos).args;
        roomFragment.position = pos;
        // Each call attaches a new callback bound to this adapter, which is how the fragment
        // reaches the outer fragment.
        roomFragment.communicationCallback = new LiveRoomCommunicationCallback(this);
        return roomFragment;
    }
    @Override
    public int getCount() {
        if (null == outerFragment.mList) {
            return 0;
        } else {
            return outerFragment.mList.size();
        }
    }
}
