/*
 * Runnable, run on the UI thread when the album request returns error code 20001, that shows a
 * dialog titled with the photo_deleted string; both of its listeners end the activity.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class PhotosNew$10$3 implements Runnable {
    final PhotosNew$10 owner;

    PhotosNew$10$3(PhotosNew$10 photosnew_10) {
        owner = photosnew_10;
    }

    @Override
    public void run() {
        RenrenConceptDialog dlg = new RenrenConceptDialog$Builder(owner.activity).setTitle(NewsfeedUtils.getString(R.string.photo_deleted)).setPositiveButton("确定", new PhotosNew$10$3$1(this)).create();
        // setDismissible(false) is applied before show, and the dismiss listener below finishes
        // the activity however the dialog closes.
        dlg.setDismissible(false);
        dlg.setOnDismissListener(new PhotosNew$10$3$2(this));
        dlg.show();
    }
}
