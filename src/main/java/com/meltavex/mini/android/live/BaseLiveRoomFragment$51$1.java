/*
 * Applies a successful relation result to the follow button on the UI thread. SINGLE_WATCH sets
 * the page state to 2, records the status and styles the button according to whether the host is
 * VIP. APPLY_WATCH disables the button and shows a pending label. Any other status changes
 * nothing.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.relation.RelationStatus;

class BaseLiveRoomFragment$51$1 implements Runnable {
    private BaseLiveRoomFragment$51 parent;
    private RelationStatus status;

    BaseLiveRoomFragment$51$1(BaseLiveRoomFragment$51 baseLiveRoomFragment$51, RelationStatus t) {
        parent = baseLiveRoomFragment$51;
        status = t;
    }

    public void run() {
        if (parent.liveRoomFragment.roomInfo == null) {
            return;
        }
        // Without a follow button nothing is recorded either, so pageState and relationStatus keep
        // their earlier values.
        if (parent.liveRoomFragment.followButton != null) {
            switch (status) {
                case SINGLE_WATCH:
                    parent.liveRoomFragment.pageState = 2;
                    parent.liveRoomFragment.relationStatus = RelationStatus.SINGLE_WATCH;
                    if (parent.liveRoomFragment.hostVip) {
                        // For a VIP host the button stays enabled with no text; the second
                        // background call replaces the first, so live_map_followed_bkg is the
                        // background that shows.
                        parent.liveRoomFragment.followButton.setBackgroundResource(R.drawable.live_star_icon);
                        parent.liveRoomFragment.followButton.setEnabled(true);
                        parent.liveRoomFragment.followButton.setText("");
                        parent.liveRoomFragment.followButton.setBackgroundResource(R.drawable.live_map_followed_bkg);
                        return;
                    } else {
                        // A host who is not VIP gets a disabled, empty button whose background is
                        // given as a raw resource id.
                        parent.liveRoomFragment.followButton.setEnabled(false);
                        parent.liveRoomFragment.followButton.setText("");
                        parent.liveRoomFragment.followButton.setBackgroundResource(2131232353);
                        return;
                    }
                case APPLY_WATCH:
                    parent.liveRoomFragment.followButton.setEnabled(false);
                    parent.liveRoomFragment.relationStatus = RelationStatus.APPLY_WATCH;
                    parent.liveRoomFragment.followButton.setText("申请中.");
                    parent.liveRoomFragment.followButton.setBackgroundResource(R.drawable.live_map_shenqing_bkg);
                    return;
                default:
                    return;
            }
        }
    }
}
