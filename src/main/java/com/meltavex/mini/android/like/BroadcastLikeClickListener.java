/*
 * Click listener that first lets the superclass handle the click, then plays a short animation on
 * the clicked view. Only when the animation ends does it pass the like data to the shared
 * LikeManager through notifyChanged. The view stays unclickable from the tap until that point, so
 * further taps during the animation are dropped.
 */
package com.meltavex.mini.android.like;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;

public class BroadcastLikeClickListener extends LikeClickListener {
    private Context context;

    public BroadcastLikeClickListener(LikeData likeData, Context context) {
        super(likeData, -1, Integer.MAX_VALUE);
        this.context = context;
    }

    public BroadcastLikeClickListener(LikeData likeData, Context context, String createExtras) {
        super(likeData, -1, Integer.MAX_VALUE);
        this.context = context;
    }

    public void onClick(final View view) {
        // Made clickable again in onAnimationEnd, or right away when there is no context.
        view.setClickable(false);
        super.onClick(view);
        Context context = this.context;
        if (context != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.like_click_delay_anim);
            // The like is sent once the click animation has finished.
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                public final void onAnimationRepeat(Animation animation) {
                }

                public final void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    LikeManager.getInstance().notifyChanged(getLikeData());
                    view.setClickable(true);
                    view.clearAnimation();
                }
            });
            view.startAnimation(loadAnimation);
            return;
        }
        // Without a context nothing is animated and LikeManager is not notified; only the view is
        // re-enabled.
        view.setClickable(true);
    }
}
