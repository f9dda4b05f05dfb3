/*
 * Click listener that returns to the previous screen by calling goBack on the fragment's base
 * activity.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

class PhotoStampLibraryFragment$9 implements View.OnClickListener {
    private PhotoStampLibraryFragment fragment;

    PhotoStampLibraryFragment$9(PhotoStampLibraryFragment photoStampLibraryFragment) {
        this.fragment = photoStampLibraryFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getBaseActivity().goBack();
    }
}
