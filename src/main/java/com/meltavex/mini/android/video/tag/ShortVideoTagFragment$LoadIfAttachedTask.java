/*
 * Runnable posted to the UI thread after a response; it dismisses the fragment's progress bar if
 * one is showing.
 */
package com.meltavex.mini.android.video.tag;

class ShortVideoTagFragment$LoadIfAttachedTask implements Runnable {
        private ShortVideoTagFragment fragment;

        ShortVideoTagFragment$LoadIfAttachedTask(ShortVideoTagFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (fragment.isProgressBarShowing()) {
                fragment.dismissProgressBar();
            }
        }
    }
