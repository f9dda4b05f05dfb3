/*
 * Click handler for the photo thumbnail at a fixed index. What it does depends on the shared
 * dataHolder's launchMode, and it ignores clicks while the activity is waiting.
 */
package com.meltavex.mini.android.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class PhotosNew$26
implements View.OnClickListener {
    private long index;
    private PhotosNew photos;

    PhotosNew$26(PhotosNew photosNew, long index) {
        this.photos = photosNew;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.photos.isWaiting) return;
        // Mode -1 opens the photo viewer at this index. The thumbnail's bitmap is stored on the
        // application object before the viewer opens.
        if (this.photos.dataHolder.launchMode == -1) {
            this.photos.dataHolder.selectedIndex = (int) this.index;
            Bitmap bitmap = Methods.getImageViewBitmap(view);
            ((RenrenApplication)this.photos.getApplication()).setBitmap(bitmap);
            RenrenPhotoActivity.show(this.photos, this.photos.dataHolder, 1, view);
            return;
        }
        if (this.photos.dataHolder.launchMode != 1) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Mode 1 sends the holder back to the caller. launchMode is reset to -1 before the holder
        // is parceled, so the returned holder carries -1. The activity then finishes with result
        // code -1 (RESULT_OK).
        this.photos.dataHolder.launchMode = -1;
        this.photos.dataHolder.selectedIndex = (int) this.index;
        bundle.putParcelable("pics_data_holder", this.photos.dataHolder);
        bundle.putBoolean("load_source", true);
        intent.putExtras(bundle);
        this.photos.setResult(-1, intent);
        this.photos.finish();
    }
}
