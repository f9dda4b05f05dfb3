/*
 * Click listener for type 2 feed rows. Once the user check passes, it takes the bitmap currently
 * shown in the row's image view, stores it on the RenrenApplication through setBitmap, and then
 * launches RenrenPhotoActivity with the owner, the album and the clicked view. The stored value is
 * null when no image view is found or its drawable is not a BitmapDrawable.
 */
package com.meltavex.mini.android.lookaround;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class LookAroundFeedAdapter$2 implements View.OnClickListener {
    private LookAroundFeedAdapter adapter;
    private LookAroundFeedItem item;

    LookAroundFeedAdapter$2(LookAroundFeedAdapter lookAroundFeedAdapter, LookAroundFeedItem lookAroundFeedItem) {
        this.adapter = lookAroundFeedAdapter;
        this.item = lookAroundFeedItem;
    }

    @Override
    public void onClick(View view) {
        if (Variables.user_id != 0 || Methods.restoreDefaultAccount(this.adapter.mContext)) {
            // Searches the clicked view and its descendants; a null result leaves the bitmap null.
            AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.lookaround_feed_image_view);
            Bitmap bitmap = null;
            if (autoAttachRecyclingImageView != null) {
                Drawable drawable = autoAttachRecyclingImageView.getDrawable();
                if (drawable != null && (drawable instanceof BitmapDrawable)) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            ((RenrenApplication) VarComponent.getTopActivity().getApplication()).setBitmap(bitmap);
            // The launch comes after setBitmap, so the bitmap is already stored on the application
            // when RenrenPhotoActivity.launch runs.
            RenrenPhotoActivity.launch(VarComponent.getTopActivity(), this.item.ownerId, this.item.ownerName, 0L, null, this.item.albumId, 0, view);
        }
    }
}
