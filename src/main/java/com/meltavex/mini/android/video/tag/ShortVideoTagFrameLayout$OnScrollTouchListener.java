/*
 * Direction callbacks that ShortVideoTagFrameLayout sends during a vertical drag.
 */
package com.meltavex.mini.android.video.tag;

public interface ShortVideoTagFrameLayout$OnScrollTouchListener {
        void onScrollUp();

        void onScrollDown();
    }
