/*
 * Click handler for the right stamp of one library row, opening the gather screen with that
 * stamp's id as an int, its name and mode 2.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

class PhotoStampLibraryFragment$StampLibraryAdapter$3 implements View.OnClickListener {
    private PhotoStampLibraryFragment$StampLibraryAdapter adapter;
    private int position;

    PhotoStampLibraryFragment$StampLibraryAdapter$3(PhotoStampLibraryFragment$StampLibraryAdapter photoStampLibraryFragment$StampLibraryAdapter, int position) {
        this.adapter = photoStampLibraryFragment$StampLibraryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // contentItems is indexed at click time by the position stored when the listener was
        // created during binding.
        PhotoStampOrTagGatherFragment.startGather(this.adapter.fragment.getBaseActivity(), Integer.valueOf(this.adapter.fragment.contentItems.get(this.position).rightStamp.id).intValue(), this.adapter.fragment.contentItems.get(this.position).rightStamp.name, 2);
    }
}
