/*
 * Idle handler that shows the fragment's header and, unless clickType is 4, scrolls the list so
 * that position 2 sits below the top at the sticky nav's height less 1 dp.
 */
package com.meltavex.mini.android.comment;

import android.os.MessageQueue;

import com.meltavex.mini.android.utils.Methods;

class BaseCommentFragment$27 implements MessageQueue.IdleHandler {
    private BaseCommentFragment fragment;

    BaseCommentFragment$27(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        this.fragment.setHeadVisible(true);
        if (this.fragment.clickType != 4) {
            this.fragment.listView.setSelectionFromTop(2, this.fragment.stickyNavHost.getHeight() - Methods.dpToPx(1));
        }
        // Returning false removes this handler after a single run.
        return false;
    }
}
