/*
 * Runs on the UI thread after a connection response. It places the connection badge just right of
 * the screen's centre and a little below the top, shows the other party's name and makes the badge
 * visible.
 */
package com.meltavex.mini.android.live;

import android.widget.FrameLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;

class BaseLiveRoomFragment$120$1 implements Runnable {
    private BaseLiveRoomFragment$120 parent;

    BaseLiveRoomFragment$120$1(BaseLiveRoomFragment$120 response) {
        this.parent = response;
    }

    @Override
    public void run() {
        if (this.parent.fragment.roomInfo != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.parent.fragment.connectionLayout.getLayoutParams();
            // For a 1080 px wide portrait screen this gives 540 px plus 10 dp in pixels.
            layoutParams.leftMargin = (Variables.screenWidthForPortrait / 2) + Methods.dpToPx(10);
            // The margin is 15% of the height below the status bar, plus 10 dp. For example, with
            // height 1920 and status bar 60: (1920 − 60) × 0.15 = 279 px, plus 10 dp.
            layoutParams.topMargin = (int) ((((float) (Variables.screenHeightForPortrait - Variables.statusBarHeight)) * 0.15f) + Methods.dpToPx(10));
            this.parent.fragment.connectionLayout.setLayoutParams(layoutParams);
            // If connectItem is still null, the badge is shown with whatever text it already has.
            if (this.parent.fragment.connectItem != null) {
                this.parent.fragment.connectionText.setText(this.parent.fragment.connectItem.name);
            }
            this.parent.fragment.connectionLayout.setVisibility(View.VISIBLE);
        }
    }
}
