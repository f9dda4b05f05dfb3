/*
 * Runnable posted to the UI thread after a successful share; it raises the publisher mode's share
 * count by one and keeps draftPublishTo equal to the new value.
 */
package com.meltavex.mini.android.photo;

class PhotosNew$24$1$1$1 implements Runnable {
    private PhotosNew$24$1$1 owner;

    PhotosNew$24$1$1$1(PhotosNew$24$1$1 photosnew_24_1_1) {
        owner = photosnew_24_1_1;
    }

    @Override
    public void run() {
        new StringBuilder("shareCunt before: ").append(owner.owner.handler.photos.publisherMode.getShareCount());
        // Example: a share count of 5 becomes 6 in both draftPublishTo and the publisher mode.
        owner.owner.handler.photos.draftPublishTo = owner.owner.handler.photos.publisherMode.getShareCount() + 1;
        owner.owner.handler.photos.publisherMode.setShareCount(owner.owner.handler.photos.draftPublishTo);
    }
}
