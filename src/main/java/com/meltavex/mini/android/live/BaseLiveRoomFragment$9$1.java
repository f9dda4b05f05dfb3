/*
 * Sets the follow button's text, background and enabled state, and the fragment's relationStatus,
 * from the result given at construction. Everything is skipped when roomInfo is null.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.relation.RelationStatus;

class BaseLiveRoomFragment$9$1 implements Runnable {
    private int result;
    private BaseLiveRoomFragment$9 response;

    BaseLiveRoomFragment$9$1(BaseLiveRoomFragment$9 response, int i) {
        this.response = response;
        this.result = i;
    }

    @Override
    public void run() {
        if (this.response.fragment.roomInfo == null) {
            return;
        }
        // The result matters only when pageState is 1. A result of 1 sets the button text,
        // disables the button and gives APPLY_WATCH; any other value gives NO_WATCH. Both use the
        // warn-push background.
        if (this.response.fragment.pageState == 1) {
            if (this.result == 1) {
                this.response.fragment.followButton.setText("申请中.");
                this.response.fragment.followButton.setEnabled(false);
                this.response.fragment.relationStatus = RelationStatus.APPLY_WATCH;
            } else {
                this.response.fragment.followButton.setText("关注");
                this.response.fragment.relationStatus = RelationStatus.NO_WATCH;
            }
            this.response.fragment.followButton.setBackgroundResource(R.drawable.live_room_button_warn_push_normal);
        } else if (this.response.fragment.hostVip) {
            this.response.fragment.followButton.setText("");
            this.response.fragment.followButton.setBackgroundResource(R.drawable.live_star_icon);
            this.response.fragment.relationStatus = RelationStatus.SINGLE_WATCH;
        } else {
            this.response.fragment.followButton.setText("");
            this.response.fragment.followButton.setBackgroundResource(R.drawable.live_room_person_follow_bg_normal);
            this.response.fragment.relationStatus = RelationStatus.SINGLE_WATCH;
        }
    }
}
