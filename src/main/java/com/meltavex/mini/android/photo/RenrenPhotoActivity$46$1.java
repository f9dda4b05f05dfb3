/*
 * Runnable queued by RenrenPhotoActivity$46 that rebuilds the publisher mode for the stored
 * position through buildPublisherMode and sets it on publisherView.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoActivity$46$1 implements Runnable {
    private int position;
    private RenrenPhotoActivity$46 receiver;

    RenrenPhotoActivity$46$1(RenrenPhotoActivity$46 receiver, int position) {
        this.receiver = receiver;
        this.position = position;
    }

    @Override
    public void run() {
        this.receiver.activity.publisherView.setMiniPublisherMode(this.receiver.activity.buildPublisherMode(this.position));
    }
}
