/*
 * Posted by the album response on error code 20001; one second later it finishes the activity.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoActivity$14$1 implements Runnable {
    private RenrenPhotoActivity$14 owner;

    RenrenPhotoActivity$14$1(RenrenPhotoActivity$14 renrenPhotoActivity$14) {
        this.owner = renrenPhotoActivity$14;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
