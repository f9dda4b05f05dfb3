/*
 * Runnable that calls the activity's showPhotosOrLoad, reaching the activity through the enclosing
 * RenrenPhotoActivity$30.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoActivity$30$1 implements Runnable
{
    private RenrenPhotoActivity$30 outer;

    RenrenPhotoActivity$30$1(RenrenPhotoActivity$30 renrenPhotoActivity$30) {
        this.outer = renrenPhotoActivity$30;
    }

    @Override
    public void run() {
        this.outer.activity.showPhotosOrLoad();
    }
}
