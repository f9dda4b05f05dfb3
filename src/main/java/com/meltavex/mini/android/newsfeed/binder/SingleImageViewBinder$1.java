/*
 * Hides the binder's comment-tag overlay. scheduleCommentTagHide posts it five seconds after
 * comment tags are shown.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

class SingleImageViewBinder$1
        implements Runnable {
    private SingleImageViewBinder binder;

    SingleImageViewBinder$1(SingleImageViewBinder binder) {
        this.binder = binder;
    }

    public void run() {
        binder.commentTagContainer.setVisibility(View.GONE);
    }
}
