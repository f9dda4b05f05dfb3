/*
 * Posted to the UI thread by message 1 of mHandler to show the action bar before the server
 * request for groups is sent.
 */
package com.meltavex.mini.android.lbsgroup;

class AllLBSGroupFragment$3$3 implements Runnable {
    private AllLBSGroupFragment$3 handler;

    AllLBSGroupFragment$3$3(AllLBSGroupFragment$3 o) {
        handler = o;
    }

    @Override
    public void run() {
        handler.fragment.showActionBar();
    }
}
