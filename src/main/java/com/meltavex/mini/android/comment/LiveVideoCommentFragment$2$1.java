/*
 * Posted to the UI thread once the star-icon and host flags are parsed.
 */
package com.meltavex.mini.android.comment;

class LiveVideoCommentFragment$2$1 implements Runnable {
    private LiveVideoCommentFragment$2 response;

    LiveVideoCommentFragment$2$1(LiveVideoCommentFragment$2 response) {
    }

    @Override
    public void run() {
    }
}
