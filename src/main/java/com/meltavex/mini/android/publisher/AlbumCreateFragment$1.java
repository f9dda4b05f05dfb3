/*
 * Click listener that builds the album-type dialog through the fragment's onCreateDialog with id 1
 * and shows it at once.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class AlbumCreateFragment$1 implements View.OnClickListener {
    private AlbumCreateFragment fragment;

    AlbumCreateFragment$1(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onCreateDialog(1).show();
    }
}
