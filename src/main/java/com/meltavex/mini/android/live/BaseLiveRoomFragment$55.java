/*
 * Animation listener that, when its animation ends, hides bottomPanel3 and makes the follow button
 * visible again with no text and the followed background; start and repeat events are ignored.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;

class BaseLiveRoomFragment$55 implements Animation.AnimationListener {
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$55(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // These views are used without null checks, so they must exist when the animation ends.
        liveRoomFragment.bottomPanel3.setVisibility(View.GONE);
        liveRoomFragment.followButton.setVisibility(View.VISIBLE);
        liveRoomFragment.followButton.setText("");
        liveRoomFragment.followButton.setBackgroundResource(R.drawable.live_map_followed_bkg);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {


    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

}
