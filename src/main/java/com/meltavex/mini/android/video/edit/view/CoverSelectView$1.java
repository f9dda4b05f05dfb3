/*
 * Runnable that hands a saved list of thumbnail paths to the bottom list of a CoverSelectView when
 * it runs, so the update can be posted to that view's thread.
 */
package com.meltavex.mini.android.video.edit.view;

import java.util.ArrayList;

/**
 * 把缩略图路径交给 bottomListView
 */
class CoverSelectView$1 implements Runnable {
    private CoverSelectView view;
    private ArrayList list;

    CoverSelectView$1(CoverSelectView view, ArrayList list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void run() {
        view.bottomListView.setCoverPaths(this.list);
    }
}
