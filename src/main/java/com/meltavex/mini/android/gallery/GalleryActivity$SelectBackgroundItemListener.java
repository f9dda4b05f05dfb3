/*
 * Handles a tap on a row of a background-choice list by returning the photo list, request code,
 * upload source and text to the caller as a RESULT_OK (-1) result, then closing the gallery with a
 * back animation. The first row sends set_all_session_background false and the second sends true.
 * setPhotoInfoList must be called before a tap, or the photo_info_list extra is null.
 */
package com.meltavex.mini.android.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import java.util.ArrayList;

class GalleryActivity$SelectBackgroundItemListener implements AdapterView.OnItemClickListener {
    public ArrayList<PhotoInfoModel> photoInfoList;
    private GalleryActivity activity;

    GalleryActivity$SelectBackgroundItemListener(GalleryActivity galleryActivity, byte b) {
        this(galleryActivity);
    }

    private GalleryActivity$SelectBackgroundItemListener(GalleryActivity activity) {
        this.activity = activity;
    }

    public final void setPhotoInfoList(ArrayList<PhotoInfoModel> arrayList) {
        this.photoInfoList = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("upload_from", this.activity.uploadFrom);
        intent.putExtra("photo_info_list", this.photoInfoList);
        intent.putExtra("request_code", this.activity.requestCode);
        intent.putExtra("text", this.activity.content);
        intent.putExtra("htf", 0);
        // Rows past the second add no set_all_session_background extra at all.
        switch (position) {
            case 0:
                intent.putExtra("set_all_session_background", false);
                break;
            case 1:
                intent.putExtra("set_all_session_background", true);
                break;
            default:
                break;
        }
        // Clears the flag that MyOnItemClickListener sets before opening the publisher.
        this.activity.pendingFlag.set(false);
        this.activity.setResult(-1, intent);
        AnimationManager.applyTransition(this.activity, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
        this.activity.finish();
    }
}
