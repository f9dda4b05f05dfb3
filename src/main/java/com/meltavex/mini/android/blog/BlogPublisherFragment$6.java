/*
 * Global layout listener that decides whether the soft keyboard is showing from how far the
 * visible frame falls short of the portrait screen height. When the keyboard is showing, it saves
 * the frame bottom, shows the bottom bar and moves focus according to focusTarget. Otherwise the
 * bar stays visible only in mode 2.
 */
package com.meltavex.mini.android.blog;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.meltavex.mini.android.utils.Variables;
import android.view.View;

final class BlogPublisherFragment$6 implements ViewTreeObserver.OnGlobalLayoutListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$6(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.fragment.getHostActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // the soft keyboard counts as shown once it covers more than a quarter of the screen
        if (Variables.screenHeightForPortrait - rect.bottom > Variables.screenHeightForPortrait / 4) {
            // Example: with a 1920 px screen, a frame bottom of 1100 leaves 820 > 480 and lands
            // here, while a bottom of 1800 leaves 120 and does not.
            this.fragment.visibleBottom = rect.bottom;
            this.fragment.bottomBar.setVisibility(View.VISIBLE);
            if (this.fragment.focusTarget == 1) {
                this.fragment.titleEdit.setFocusable(true);
                this.fragment.titleEdit.setFocusableInTouchMode(true);
                this.fragment.titleEdit.requestFocus();
            } else if (this.fragment.focusTarget != 2) {
                this.fragment.focusHolderView.requestFocus();
            } else if (this.fragment.currentHolder != null && this.fragment.currentHolder.contentEdit != null) {
                this.fragment.currentHolder.contentEdit.setFocusable(true);
                this.fragment.currentHolder.contentEdit.setFocusableInTouchMode(true);
                this.fragment.currentHolder.contentEdit.requestFocus();
            }
        } else if (this.fragment.editMode == 2) {
            this.fragment.bottomBar.setVisibility(View.VISIBLE);
        } else {
            this.fragment.bottomBar.setVisibility(View.GONE);
        }
    }
}
