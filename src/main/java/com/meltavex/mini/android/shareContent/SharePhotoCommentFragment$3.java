/*
 * Opens the full photo viewer when the shared image is tapped, passing the fragment's photo id,
 * owner, large image URL, description, like data and share and comment counts.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class SharePhotoCommentFragment$3 implements View.OnClickListener {
    private SharePhotoCommentFragment fragment;

    SharePhotoCommentFragment$3(SharePhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RenrenApplication application = (RenrenApplication) VarComponent.getTopActivity()
                .getApplication();
        // The tapped view's bitmap is stored on the application object before the viewer is shown,
        // and the view itself goes in as the last argument.
        application.setBitmap(Methods.getImageViewBitmap(v));
        RenrenPhotoActivity.show(VarComponent.getTopActivity(), fragment.photoId,
                fragment.getUid(), fragment.mUserName,
                fragment.getSourceId(), 0, fragment.getFromId(),
                fragment.getFromName(), fragment.largeImageUrl, fragment.imageDesc,
                fragment.likeData, fragment.getShareCount(),
                fragment.getCommentCount(),
                0, v);
    }
}
