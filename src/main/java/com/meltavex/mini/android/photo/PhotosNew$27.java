/*
 * Save listener for the mini publisher that stores its draft text under a key made by joining the
 * album id and the owner id as decimal strings. For example, album 12 and owner 345 give the key
 * 12345, so different pairs can give the same key.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class PhotosNew$27
implements MiniPublisherMode.onSaveModeListener {
    private PhotosNew photos;

    PhotosNew$27(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public final void onSaveMode(String string2) {
        MiniPublisherDraftDAO miniPublisherDraftDAO = new MiniPublisherDraftDAO();
        String string3 = String.valueOf(this.photos.dataHolder.albumId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string3);
        stringBuilder.append(String.valueOf(this.photos.dataHolder.ownerId));
        String string4 = stringBuilder.toString();
        miniPublisherDraftDAO.insertDraft(RenrenApplication.getContext(), string4, string2);
    }
}
