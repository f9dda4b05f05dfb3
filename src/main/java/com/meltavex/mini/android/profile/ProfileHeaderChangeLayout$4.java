/*
 * Crop listener that uploads the cropped picture as the new head: it reads the file at the
 * returned URI path into bytes, sends them, and routes the upload reply to the next callback.
 */
package com.meltavex.mini.android.profile;

import android.net.Uri;

import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class ProfileHeaderChangeLayout$4 implements PhotoManager$CropListener {
    final ProfileHeaderChangeLayout layout;

    ProfileHeaderChangeLayout$4(ProfileHeaderChangeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCropped(Uri uri) {
        ServiceProvider.uploadHead(Methods.toByteArray(uri.getPath()), 0, "10551", "", new ProfileHeaderChangeLayout$4$1(this), 0);
    }
}
