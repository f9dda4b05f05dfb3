/*
 * Opens the full photo viewer for the shared photo when the item's content area is tapped. The
 * tapped view itself is passed as the last argument.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileSharePhoto$11 implements View.OnClickListener {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$11(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        ((RenrenApplication) VarComponent.getTopActivity().getApplication()).setBitmap(Methods.getImageViewBitmap(view));
        // Maps sourceType to the viewer's type argument: sourceType 1 gives 0, and any other
        // value, for example 2, gives 1. The footer listener and deletePhoto use the same split.
        int type = this.photo.mItem.sourceType == 1 ? 0 : 1;
        // Photo ids and image URLs each need at least one entry, or this throws.
        RenrenPhotoActivity.showSharedPhoto(VarComponent.getTopActivity(), this.photo.mItem.getPhotoIds()[0], this.photo.mItem.getPrivacy(), this.photo.mItem.getPrivacyExt(), this.photo.mItem.getSourceId(), type, this.photo.mItem.getOwnerId(), this.photo.mItem.getOwnerName(), this.photo.getImageUrls()[0], this.photo.mItem.getShareText(), this.photo.mItem.getLikeData(), this.photo.mItem.getShareCount(), this.photo.mItem.getCommentCount(), 0, view);
    }
}
