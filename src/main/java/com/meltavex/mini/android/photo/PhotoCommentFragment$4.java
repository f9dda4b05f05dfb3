/*
 * Opens the photo viewer when the main image is tapped, sharing openPhoto with the long-press
 * listener.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class PhotoCommentFragment$4 implements View.OnClickListener {
    private PhotoCommentFragment fragment;

    PhotoCommentFragment$4(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPhoto(v);
    }
}
