/*
 * Touch listener that, in modes 2 to 4, closes the panel when a drag moves downward, or moves
 * upward by more than 48 dp, from where it started. Every event returns whatever hideSoftInput
 * reports.
 */
package com.meltavex.mini.android.blog;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

final class BlogPublisherFragment$4 implements View.OnTouchListener {
    private BlogPublisherFragment fragment;
    private boolean isTracking = false;
    private int startY = 0;

    BlogPublisherFragment$4(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 2 is ACTION_MOVE. The first move of a gesture sets startY, so a drag is measured
        // from where movement began. Example: with startY 300, a move to 320 gives -20 and closes
        // the panel.
        if (event.getAction() == 2) {
            int y = (int) event.getY();
            if (!this.isTracking) {
                this.startY = (int) event.getY();
                this.isTracking = true;
            }
            if (this.fragment.editMode == 2 || this.fragment.editMode == 3 || this.fragment.editMode == 4) {
                if (this.startY - y < 0 || this.startY - y > Methods.dpToPx(48)) {
                    this.fragment.hidePanel(true);
                }
            }
        }
        // Action 1 is UP and action 3 is CANCEL; either ends the gesture.
        if (event.getAction() == 1 || event.getAction() == 3) {
            this.startY = 0;
            this.isTracking = false;
        }
        return this.fragment.hideSoftInput();
    }
}
