/*
 * Runs after a touch ends and shows the bar when the scroll view is near the top or exactly at the
 * bottom.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.utils.Methods;

class BlogContentFragment$19$1 implements Runnable {
    private BlogContentFragment$19 listener;

    BlogContentFragment$19$1(BlogContentFragment$19 blogContentFragment$19) {
        this.listener = blogContentFragment$19;
    }

    @Override
    public void run() {
        // Example: scrollY 1200, height 800 and content height 2000 give 1200 + 800 == 2000, so
        // the bar shows. At 1199 it stays hidden unless 1199 is within slideView's height, because
        // the bottom test needs exact equality.
        int scrollY = this.listener.fragment.scrollView.getScrollY();
        int height = this.listener.fragment.scrollView.getHeight();
        // The measured height of the first child is the full content height that the bottom test
        // compares against.
        int measuredHeight = this.listener.fragment.scrollView.getChildAt(0).getMeasuredHeight();
        // Show the bar again near the top or once the bottom is reached
        if (scrollY <= this.listener.fragment.slideView.getHeight() || scrollY + height == measuredHeight) {
            Methods.log("滑动到了底部 scrollY=" + scrollY);
            Methods.log("滑动到了底部 height=" + height);
            Methods.log("滑动到了底部 scrollViewMeasuredHeight=" + measuredHeight);
            Methods.log("滑动到了底部 showSwitch=" + this.listener.fragment.canAnimateBar);
            this.listener.fragment.setBarVisible(true);
        }
    }
}
