/*
 * Runnable that shows the fragment's list footer when built with true and hides it otherwise; the
 * choice is fixed at construction and applied when run.
 */
package com.meltavex.mini.android.comment;

class BaseCommentFragment$10 implements Runnable {
    private BaseCommentFragment fragment;
    private boolean showFooter;

    BaseCommentFragment$10(BaseCommentFragment fragment, boolean showFooter) {
        this.fragment = fragment;
        this.showFooter = showFooter;
    }

    @Override
    public void run() {
        if (this.showFooter) {
            this.fragment.listView.setShowFooter();
        } else {
            this.fragment.listView.setHideFooter();
        }
    }
}
