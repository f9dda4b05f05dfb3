package com.meltavex.mini.android.photo;

/**
 * Passes the current photo's URL to decodeCurrentImage on a separate thread.
 */
class RenrenPhotoActivity$23$1 extends Thread
{
    private RenrenPhotoActivity$23 handler;

    RenrenPhotoActivity$23$1(RenrenPhotoActivity$23 p1) {
        this.handler = p1;
    }
    
    @Override
    public void run() {
        this.handler.activity.decodeCurrentImage(this.handler.activity.dataHolder.headUrls.get(this.handler.activity.getCurrentPosition()));
    }
}
