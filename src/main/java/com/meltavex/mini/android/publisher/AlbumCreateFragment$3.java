/*
 * Commits the pending dialog choice into the selected fields, then redraws the type label and
 * shows the password row only for the password type.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class AlbumCreateFragment$3 implements View.OnClickListener {
    private AlbumCreateFragment fragment;

    AlbumCreateFragment$3(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectedAlbumTypeName = this.fragment.pendingTypeName;
        this.fragment.selectedAlbumTypeId = this.fragment.pendingTypeId;
        // A null or empty name falls back to the unselected hint, which the create listener later
        // reads as no type chosen.
        if (this.fragment.selectedAlbumTypeName == null || this.fragment.selectedAlbumTypeName.equals("")) {
            this.fragment.albumTypeText.setText(this.fragment.unselectedHint);
        } else {
            this.fragment.albumTypeText.setText(this.fragment.selectedAlbumTypeName);
        }
        // Calling equals on passwordTypeName rather than on the selection means a null selection
        // just hides the row.
        if (this.fragment.passwordTypeName.equals(this.fragment.selectedAlbumTypeName)) {
            this.fragment.passwordLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.passwordLayout.setVisibility(View.GONE);
        }
    }
}
