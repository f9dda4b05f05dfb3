/*
 * Click handler that finishes the activity; when the data holder reports changeState 1, it first
 * returns the holder to the caller with result code -1 (Activity.RESULT_OK).
 */
package com.meltavex.mini.android.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PhotosNew$15 implements View.OnClickListener {
    private PhotosNew activity;

    PhotosNew$15(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        if (activity.dataHolder.changeState == 1) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // changeState is reset to -1 before the holder is parcelled, so the returned copy
            // carries -1, not 1.
            activity.dataHolder.changeState = -1;
            b.putParcelable("pics_data_holder", activity.dataHolder);
            intent.putExtras(b);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }
}
