/*
 * Touch listener that reports each touch to onUserTouch and then reschedules hiding; returning
 * false leaves the event to the view's normal handling.
 */
package com.meltavex.mini.android.photo;

import android.view.MotionEvent;
import android.view.View;

class PhotosNew$20 implements View.OnTouchListener {
    private PhotosNew activity;

    PhotosNew$20(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PhotosNew.onUserTouch(activity);
        activity.scheduleHide();
        return false;
    }
}
