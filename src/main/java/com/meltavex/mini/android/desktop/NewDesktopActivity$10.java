package com.meltavex.mini.android.desktop;

import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Sets the gift animation view and its container to one height derived from the screen width, just
 * before the first draw.
 */
class NewDesktopActivity$10 implements ViewTreeObserver.OnPreDrawListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$10(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes this run once; otherwise every frame would reset the
        // layout params.
        this.activity.giftLottieView.getViewTreeObserver().removeOnPreDrawListener(this);
        int screenWidth = ((WindowManager) this.activity.mContext.getSystemService("window")).getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.giftLottieView.getLayoutParams();
        // The division happens before the multiplication, so the remainder is dropped: a width of
        // 1080 gives 72 * 8 = 576, and 1081 also gives 576.
        int layoutHeight = (screenWidth / 15) * 8;
        params.height = layoutHeight;
        this.activity.giftLottieView.setLayoutParams(params);
        params = (FrameLayout.LayoutParams) this.activity.giftAnimContainer.getLayoutParams();
        params.height = layoutHeight;
        this.activity.giftAnimContainer.setLayoutParams(params);
        // Returning true lets the pending draw go ahead with the new sizes.
        return true;
    }
}
