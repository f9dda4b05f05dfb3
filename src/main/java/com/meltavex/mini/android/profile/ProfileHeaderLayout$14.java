/*
 * Used as avatarCropListener: after a crop, reads the file at the uri's path into bytes and
 * uploads it as the new head, routing the response to the upload response handler.
 */
package com.meltavex.mini.android.profile;

import android.net.Uri;

import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class ProfileHeaderLayout$14 implements PhotoManager$CropListener {
    final ProfileHeaderLayout layout;

    ProfileHeaderLayout$14(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override
    public final void onCropped(Uri uri) {
        ServiceProvider.uploadHead(Methods.toByteArray(uri.getPath()), 0, "10551", "", new ProfileHeaderLayout$14$1(this), 0);
    }
}
