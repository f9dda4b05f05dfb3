/*
 * Keeps photo tags in step with the photo's zoom and pan. On each display-matrix change it looks
 * up the tag views stored in the adapter's tagViewsByPhoto for this page's photo id and hands each
 * tag its own current location again through updateLocation.
 */
package com.meltavex.mini.android.photo;

import android.graphics.RectF;

import java.util.Iterator;
import java.util.Vector;

class RenrenPhotoAdapter$2 implements PhotoViewAttacher.OnMatrixChangedListener {
    private RenrenPhotoAdapter adapter;
    private int position;

    RenrenPhotoAdapter$2(RenrenPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onMatrixChanged(RectF rect) {
        if (this.adapter.tagViewsByPhoto != null && this.adapter.tagViewsByPhoto.size() > 0) {
            // Map values are stored as Object, hence the cast; a missing id gives 0 from
            // getPhotoId.
            Vector<PhotoTagView> tags = (Vector) this.adapter.tagViewsByPhoto.get(Long.valueOf(this.adapter.getPhotoId(this.position)));
            if (tags != null && tags.size() > 0) {
                Iterator iterator = tags.iterator();
                while (iterator.hasNext()) {
                    PhotoTagView tagView = (PhotoTagView) iterator.next();
                    tagView.updateLocation(tagView.getCurrentLocation());
                }
            }
        }
    }
}
