/*
 * Runnable posted by refreshTypeText to redraw the album-type label on the UI thread from the
 * committed selection, showing the unselected hint when nothing is chosen.
 */
package com.meltavex.mini.android.publisher;

class AlbumCreateFragment$6 implements Runnable {
    private AlbumCreateFragment fragment;

    AlbumCreateFragment$6(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.selectedAlbumTypeName == null || this.fragment.selectedAlbumTypeName.equals("")) {
            this.fragment.albumTypeText.setText(this.fragment.unselectedHint);
        } else {
            this.fragment.albumTypeText.setText(this.fragment.selectedAlbumTypeName);
        }
    }
}
