/*
 * Opens the photo viewer on the feed item's first photo when the item is tapped. Before launching
 * the viewer, it stores the tapped view's bitmap on the application object. It then passes the
 * owner's id and name and the tapped view to the viewer.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class NewsfeedUserHeadPhotoUpdate$4 implements OnClickListener {
    private NewsfeedUserHeadPhotoUpdate headPhotoUpdate;

    NewsfeedUserHeadPhotoUpdate$4(NewsfeedUserHeadPhotoUpdate newsfeedUserHeadPhotoUpdate) {
        this.headPhotoUpdate = newsfeedUserHeadPhotoUpdate;
    }

    @Override
    public void onClick(View v) {
        // While the item is expanded, taps are ignored.
        if (!this.headPhotoUpdate.mIsExpanded) {
            ((RenrenApplication) VarComponent.getTopActivity().getApplication()).setBitmap(Methods.getImageViewBitmap(v));
            // Index 0 requires the item to hold at least one photo id, or the array access throws.
            RenrenPhotoActivity.showPhotos(VarComponent.getTopActivity(), this.headPhotoUpdate.mItem.getOwnerId(), this.headPhotoUpdate.mItem.getOwnerName(), 0L, null, this.headPhotoUpdate.mItem.getPhotoIds()[0], 0, v);
        }
    }
}
