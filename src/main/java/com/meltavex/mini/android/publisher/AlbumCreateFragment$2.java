/*
 * Item listener of the album-type dialog: the tapped row index picks the name and id from the
 * parallel arrays built in onCreateDialog and stores them as the pending choice.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;
import android.widget.AdapterView;

class AlbumCreateFragment$2 implements AdapterView.OnItemClickListener {
    private AlbumCreateFragment fragment;
    private String[] types;
    private int[] typeIds;

    AlbumCreateFragment$2(AlbumCreateFragment fragment, String[] types, int[] typeIds) {
        this.fragment = fragment;
        this.types = types;
        this.typeIds = typeIds;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        if (which == -1) {
            this.fragment.pendingTypeName = null;
            this.fragment.pendingTypeId = 0;
        }
        // Only the pending fields change here; the label and password row update when
        // AlbumCreateFragment$3 commits them.
        this.fragment.pendingTypeName = this.types[which];
        this.fragment.pendingTypeId = this.typeIds[which];
    }
}
