/*
 * Runnable that moves the photo grid's selection to the holder's current photo. It scans photoIds
 * for currentPhotoId, requests focus (from touch when the grid is in touch mode) and selects the
 * first matching position. Nothing happens if the id is 0 or less, the list is null or no id
 * matches.
 */
package com.meltavex.mini.android.photo;

class PhotosNew$19 implements Runnable {
    private PhotosNew activity;

    PhotosNew$19(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void run() {
        if (activity.dataHolder.currentPhotoId > 0 && activity.dataHolder.photoIds != null) {
            int i = 0;
            while (i < activity.dataHolder.photoIds.size()) {
                if (activity.dataHolder.photoIds.get(i).longValue() == activity.dataHolder.currentPhotoId) {
                    if (activity.photoGrid.isInTouchMode()) {
                        activity.photoGrid.requestFocusFromTouch();
                    } else {
                        activity.photoGrid.requestFocus();
                    }
                    activity.photoGrid.setSelection(i);
                    return;
                }
                i++;
            }
        }
    }
}
