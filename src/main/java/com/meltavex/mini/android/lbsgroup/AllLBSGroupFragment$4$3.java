/*
 * Runs on the UI thread when the reply is not a JSON object. It restores the normal bar and closes
 * the pull-down header without touching the rows.
 */
package com.meltavex.mini.android.lbsgroup;

class AllLBSGroupFragment$4$3 implements Runnable {
    private AllLBSGroupFragment$4 handler;

    AllLBSGroupFragment$4$3(AllLBSGroupFragment$4 o) {
        handler = o;
    }

    @Override
    public void run() {
        handler.fragment.showNormalBar();
        handler.fragment.listView.refreshComplete();
    }
}
