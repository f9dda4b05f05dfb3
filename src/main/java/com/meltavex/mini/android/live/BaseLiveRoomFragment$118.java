/*
 * Shows a tip bubble over an anchor view when run. The tip layout takes over the anchor's layout
 * params and gets a capped text width, then fades in, with a listener object attached to the
 * fade-in animation.
 */
package com.meltavex.mini.android.live;

import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class BaseLiveRoomFragment$118 implements Runnable {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$118(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.tipAnchorView != null) {
            // The anchor's params are reused as they are, so the tip takes the anchor's place and
            // size rules in their shared RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.tipAnchorView.getLayoutParams();
            this.fragment.tipLayout.setLayoutParams(layoutParams);
            // The text may be at most 35 dp narrower than the anchor, which leaves room for the
            // bubble's padding.
            this.fragment.liveTipText.setMaxWidth(this.fragment.tipAnchorView.getWidth() - Methods.dpToPx(35));
            this.fragment.tipLayout.setVisibility(View.VISIBLE);
            this.fragment.tipLayout.startAnimation(this.fragment.fadeInAnimation);
            this.fragment.fadeInAnimation.setAnimationListener(new BaseLiveRoomFragment$118$1(this));
        }
    }
}
