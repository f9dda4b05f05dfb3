/*
 * Opens the photo viewer on a long press of the main image and returns true, so the press is
 * consumed and no click follows.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class PhotoCommentFragment$3 implements View.OnLongClickListener {
    private PhotoCommentFragment fragment;

    PhotoCommentFragment$3(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.openPhoto(v);
        return true;
    }
}
