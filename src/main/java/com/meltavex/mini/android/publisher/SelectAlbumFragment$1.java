/*
 * Click handler for the album-list header row: a tap opens the album creation screen from the
 * fragment's activity.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class SelectAlbumFragment$1 implements View.OnClickListener {
    private SelectAlbumFragment fragment;

    SelectAlbumFragment$1(SelectAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlbumCreateFragment.openAlbumCreate(this.fragment.mActivity);
    }
}
