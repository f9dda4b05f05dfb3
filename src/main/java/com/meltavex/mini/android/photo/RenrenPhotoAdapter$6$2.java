/*
 * Positive button of the tag delete dialog: calls adapter.deleteTagComment with the tag view,
 * comment tag, owner id and photo id captured by its parent handler.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class RenrenPhotoAdapter$6$2 implements View.OnClickListener {
    private RenrenPhotoAdapter$6 listener;

    RenrenPhotoAdapter$6$2(RenrenPhotoAdapter$6 renrenPhotoAdapter$6) {
        this.listener = renrenPhotoAdapter$6;
    }

    @Override
    public void onClick(View view) {
        this.listener.adapter.deleteTagComment(this.listener.tagView, this.listener.commentTag, this.listener.ownerId, this.listener.photoId);
    }
}
