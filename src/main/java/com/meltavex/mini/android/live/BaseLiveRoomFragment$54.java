/*
 * Animation listener that chains the arrow animations: when an animation ends while the expand
 * arrow is visible, it clears that arrow's animation, shows the collapse icon and starts the
 * collapse animation on the collapse arrow.
 */
package com.meltavex.mini.android.live;

import android.view.animation.Animation;
import android.view.View;

class BaseLiveRoomFragment$54 implements Animation.AnimationListener {
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$54(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (liveRoomFragment.expandArrow.getVisibility() == View.VISIBLE) {
            liveRoomFragment.expandArrow.setAnimation(null);
            liveRoomFragment.showCollapseIcon();
            liveRoomFragment.collapseArrow.startAnimation(liveRoomFragment.collapseAnimation);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {


    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

}
