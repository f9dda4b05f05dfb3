/*
 * Runs on the application handler after a GIF cover load fails and puts the placeholder resource
 * into the listener's target image, unless the placeholder is -1.
 */
package com.meltavex.mini.android.newsfeed.binder;

class NewShortVideoViewBinder$3$1 implements Runnable {

    private NewShortVideoViewBinder$3 outerListener;

    NewShortVideoViewBinder$3$1(NewShortVideoViewBinder$3 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void run() {
        if (outerListener.placeholderResId != -1) {
            // 显示占位图
            outerListener.targetImage.setImageResource(outerListener.placeholderResId);
        }
    }
}
