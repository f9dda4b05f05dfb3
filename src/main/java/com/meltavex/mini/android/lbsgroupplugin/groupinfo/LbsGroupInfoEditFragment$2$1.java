/*
 * Runs on the UI thread to give the adapter the cover list rebuilt by LbsGroupInfoEditFragment$2,
 * so the adapter is only updated from that thread.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import java.util.List;

class LbsGroupInfoEditFragment$2$1 implements Runnable {
    private LbsGroupInfoEditFragment$2 parent;
    private List coverPhotos;

    LbsGroupInfoEditFragment$2$1(final LbsGroupInfoEditFragment$2 parent, final List coverPhotos) {
        super();
        this.parent = parent;
        this.coverPhotos = coverPhotos;
    }

    @Override
    public void run() {
        this.parent.fragment.photoAdapter.setData(this.coverPhotos);
    }
}
