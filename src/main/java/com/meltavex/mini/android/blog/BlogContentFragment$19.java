/*
 * Tracks vertical drags on the blog scroll view to show or hide the fragment's bar. A down event
 * records the starting raw Y. Move events compare the distance from that start against mTouchSlop.
 * An up event schedules $19$1 one second later, which shows the bar again near the top or bottom.
 */
package com.meltavex.mini.android.blog;

import android.view.MotionEvent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.BlogContentScrollView$DispatchTouchListener;

class BlogContentFragment$19 implements BlogContentScrollView$DispatchTouchListener {
    /**
     * Raw screen Y of the last down event, used as the base for every move that follows.
     */
    private int startY;
    final BlogContentFragment fragment;

    BlogContentFragment$19(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onDispatchTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Actions 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE; all
            // other actions are ignored.
            case 0:
                this.startY = (int) motionEvent.getRawY();
                return;
            case 1:
                // The 1000 ms delay makes the check read the scroll position one second after
                // release rather than at the moment of release.
                this.fragment.scrollView.postDelayed(new BlogContentFragment$19$1(this), 1000);
                return;
            case 2:
                float rawY = motionEvent.getRawY() - ((float) this.startY);
                Methods.log("event.getRawY()= " + motionEvent.getRawY() + ",start:" + this.startY);
                // Example: startY 500, current 540 and slop 24 give a distance of 40 > 24, which
                // shows the bar. Moving up to 460 gives -40, which hides it. A distance within 24
                // either way changes nothing.
                if (rawY > 0.0f && rawY > ((float) this.fragment.mTouchSlop)) {
                    Methods.log("show " + this.fragment.canAnimateBar);
                    this.fragment.setBarVisible(true);
                    return;
                } else if (rawY < 0.0f && (-rawY) > ((float) this.fragment.mTouchSlop)) {
                    Methods.log("hide " + this.fragment.canAnimateBar);
                    this.fragment.setBarVisible(false);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
