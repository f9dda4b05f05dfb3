/*
 * Runs on the UI thread after a successful follow: it folds away a visible bottom panel, hides the
 * follow button and then starts the fragment's follow animation.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$49$2 implements Runnable {
    private BaseLiveRoomFragment$49 parent;

    BaseLiveRoomFragment$49$2(BaseLiveRoomFragment$49 baseLiveRoomFragment$49) {
        parent = baseLiveRoomFragment$49;
    }

    public void run() {
        if (parent.liveRoomFragment.roomInfo == null) {
            return;
        }
        // The panel is changed only when it exists and is currently visible, so a panel that is
        // already hidden or invisible keeps its state.
        if (parent.liveRoomFragment.bottomPanel != null && parent.liveRoomFragment.bottomPanel.getVisibility() == View.VISIBLE) {
            parent.liveRoomFragment.bottomPanel.setVisibility(View.GONE);
        }
        parent.liveRoomFragment.followButton.setVisibility(View.INVISIBLE);
        // The follow animation touches the room's views, so it plays here on the UI thread.
        BaseLiveRoomFragment.startFollowAnimation(parent.liveRoomFragment);
    }
}
