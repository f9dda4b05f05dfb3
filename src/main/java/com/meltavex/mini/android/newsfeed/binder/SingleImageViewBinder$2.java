/*
 * Hides the binder's comment-tag overlay. scheduleCommentTagHide posts it with a five-second delay
 * when the item's tagCount is not positive.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

class SingleImageViewBinder$2
        implements Runnable {
    private SingleImageViewBinder binder;

    SingleImageViewBinder$2(SingleImageViewBinder binder) {
        this.binder = binder;
    }

    public void run() {
        binder.commentTagContainer.setVisibility(View.GONE);
    }
}
