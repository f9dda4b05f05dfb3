/*
 * Runs on the UI thread when the server reply reports an error. It restores the normal bar and
 * closes the pull-down header, leaving the rows as they were.
 */
package com.meltavex.mini.android.lbsgroup;

class AllLBSGroupFragment$4$2 implements Runnable {
    private AllLBSGroupFragment$4 handler;

    AllLBSGroupFragment$4$2(AllLBSGroupFragment$4 o) {
        handler = o;
    }

    @Override
    public void run() {
        handler.fragment.showNormalBar();
        handler.fragment.listView.refreshComplete();
    }
}
