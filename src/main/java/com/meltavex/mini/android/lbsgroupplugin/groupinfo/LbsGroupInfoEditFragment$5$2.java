/*
 * Runs on the UI thread to give the adapter the cover list with new upload placeholders at its
 * front.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import java.util.List;

class LbsGroupInfoEditFragment$5$2 implements Runnable {
    private LbsGroupInfoEditFragment$5 parent;
    private List coverPhotos;

    LbsGroupInfoEditFragment$5$2(final LbsGroupInfoEditFragment$5 parent, final List coverPhotos) {
        super();
        this.parent = parent;
        this.coverPhotos = coverPhotos;
    }

    @Override
    public void run() {
        this.parent.fragment.photoAdapter.setData(this.coverPhotos);
    }
}
