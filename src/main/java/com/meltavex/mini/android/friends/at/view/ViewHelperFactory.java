package com.meltavex.mini.android.friends.at.view;

import android.os.Build;
import android.view.View;

/**
 * Picks the view helper for the running platform: AbsHListView calls it for scrolling and for
 * posting its fling and smooth-scroll frames.
 */
public final class ViewHelperFactory {

    private ViewHelperFactory() {
    }

    public static ViewHelperDefault create(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new ViewHelper16(view);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new ViewHelper14(view);
        }
        return new ViewHelperDefault(view);
    }

    /**
     * Works on every platform: posts on the message queue and scrolls through scrollTo.
     */
    public static class ViewHelperDefault {
        protected View view;

        public ViewHelperDefault(View view) {
            this.view = view;
        }

        public boolean isHardwareAccelerated() {
            return false;
        }

        public void setScrollX(int x) {
            this.view.scrollTo(x, this.view.getScrollY());
        }

        public void postOnAnimation(Runnable runnable) {
            this.view.post(runnable);
        }
    }
}
