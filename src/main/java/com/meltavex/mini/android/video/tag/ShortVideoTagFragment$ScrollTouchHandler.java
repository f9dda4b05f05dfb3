/*
 * Receives the drag direction from ShortVideoTagFrameLayout and stores it in the fragment's
 * scrollingUp flag. The scroll listener reads that flag to hide or show the record bar.
 */
package com.meltavex.mini.android.video.tag;

class ShortVideoTagFragment$ScrollTouchHandler implements ShortVideoTagFrameLayout$OnScrollTouchListener {
        private ShortVideoTagFragment fragment;
        ShortVideoTagFragment$ScrollTouchHandler(ShortVideoTagFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public final void onScrollUp() {
            fragment.scrollingUp = true;
        }

        @Override
        public final void onScrollDown() {
            fragment.scrollingUp = false;
        }
    }
