/*
 * Click listener that opens DiscoverTagHotGatherActivity, starting from the fragment's host
 * activity.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.discover.DiscoverTagHotGatherActivity;

class PhotoStampOrTagGatherFragment$3 implements View.OnClickListener {
    private PhotoStampOrTagGatherFragment fragment;

    PhotoStampOrTagGatherFragment$3(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment) {
        this.fragment = photoStampOrTagGatherFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getHostActivity(), DiscoverTagHotGatherActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing instance of that activity in the
        // task and finish the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A negative request code is handled like startActivity, so no result callback follows.
        this.fragment.startActivityForResult(intent, -1);
    }
}
