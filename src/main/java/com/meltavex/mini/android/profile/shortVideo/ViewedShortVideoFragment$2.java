/*
 * Shows the list footer while fewer videos are loaded than the server's total, for example 20 of
 * 45, and hides it in every other case, including a null list.
 */
package com.meltavex.mini.android.profile.shortVideo;

/** 
 * description: ViewedShortVideoFragment updateFooter内部Runnable
 */
class ViewedShortVideoFragment$2 implements Runnable {
    private ViewedShortVideoFragment frag;

    ViewedShortVideoFragment$2(ViewedShortVideoFragment fragment) {
        this.frag = fragment;
    }

    @Override
    public void run() {
        if (frag.videoList != null && frag.videoList.size() < frag.totalCount) {
            frag.listView.setShowFooter();
        } else {
            frag.listView.setHideFooter();
        }
    }
}
