/*
 * Runnable that requests the photos around the current one for the album given by dataHolder's
 * ownerId, albumId and albumKey. It passes 15, false and true as fixed arguments, and
 * albumInfoCallback receives the reply.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.service.ServiceProvider;

class RenrenPhotoActivity$30$2 implements Runnable
{
    private RenrenPhotoActivity$30 outer;

    RenrenPhotoActivity$30$2(RenrenPhotoActivity$30 renrenPhotoActivity$30) {
        this.outer = renrenPhotoActivity$30;
    }

    @Override
    public void run() {
        ServiceProvider.getPhotosAround(this.outer.activity.dataHolder.ownerId, this.outer.activity.dataHolder.albumId, this.outer.activity.dataHolder.albumKey, 15, false, this.outer.activity.albumInfoCallback, true);
    }
}
