/*
 * Alternates two cover images. Each time an animation ends, the listener hides the image that was
 * visible, shows the other one and starts collapseAnimation on it. If collapseAnimation reports
 * back to this listener, the images keep swapping in turn.
 */
package com.meltavex.mini.android.live;

import android.view.animation.Animation;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import android.view.View;
import android.view.View;

class BaseLiveRoomFragment$41 implements Animation.AnimationListener
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$41(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        AutoAttachRecyclingImageView nextImage;
        // Swap the two cover images and animate the one that became visible
        if (this.fragment.coverImage1.getVisibility() == View.VISIBLE) {
            // The finished animation is detached from the outgoing image before that image is
            // hidden.
            this.fragment.coverImage1.setAnimation(null);
            this.fragment.coverImage1.setVisibility(View.GONE);
            this.fragment.coverImage2.setVisibility(View.VISIBLE);
            nextImage = this.fragment.coverImage2;
        } else {
            // In this branch only coverImage2 has its animation cleared before the images swap.
            this.fragment.coverImage2.setAnimation(null);
            this.fragment.coverImage1.setVisibility(View.VISIBLE);
            this.fragment.coverImage2.setVisibility(View.GONE);
            nextImage = this.fragment.coverImage1;
        }
        // Both branches end here, so the image that just became visible always gets
        // collapseAnimation.
        nextImage.startAnimation(this.fragment.collapseAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
