/*
 * Click handler for a grid cell's select icon: it keeps the adapter, the cell's grid position and
 * its view holder from bind time, and on click passes the holder and the item index to
 * GalleryActivity.toggleSelection.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class GalleryActivity$ImageAdapter$1 implements View.OnClickListener {
    private GalleryActivity$ImageAdapter adapter;
    private int position;
    private GalleryActivity$ViewHolder holder;

    /**
     * The position includes the camera cell offset; each bind attaches a new listener rather than
     * updating this one.
     */
    GalleryActivity$ImageAdapter$1(GalleryActivity$ImageAdapter adapter, int position, GalleryActivity$ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int itemIndex = this.position;
        // The camera entry occupies the first cell, so shift back to the item index.
        if (this.adapter.activity.hasCameraItem) {
            itemIndex--;
        }

        GalleryActivity.toggleSelection(this.adapter.activity, this.holder, itemIndex);
    }
}
