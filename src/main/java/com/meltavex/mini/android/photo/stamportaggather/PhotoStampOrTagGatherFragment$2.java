/*
 * Click listener that calls goBack on the fragment's baseActivity each time its view is clicked;
 * it keeps no state beyond the fragment reference.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

class PhotoStampOrTagGatherFragment$2 implements View.OnClickListener {
    private PhotoStampOrTagGatherFragment fragment;

    PhotoStampOrTagGatherFragment$2(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment) {
        this.fragment = photoStampOrTagGatherFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.baseActivity.goBack();
    }
}
