/*
 * Handles taps on a recommended-photo entry. Based on the tapped view and the card's insert type,
 * it opens either the photo list screen or the single-photo viewer. Then, when the card has a
 * spread id, it records the tap with an action code.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.RecPhoto;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;

class FlipperAdsRecPhotoClickListener implements OnClickListener {
    private FlipperAds ads;
    private long feedType;
    private RecPhoto recPhoto;
    private int position;

    FlipperAdsRecPhotoClickListener(FlipperAds flipperAds, RecPhoto recPhoto, long feedType, int position) {
        this.ads = flipperAds;
        this.recPhoto = recPhoto;
        this.feedType = feedType;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i;
        int id = view.getId();
        // View 2131298906 gets action code 3 and the photo list screen.
        if (id == 2131298906) {
            i = 3;
            // Only the owner, photo id and image URL are filled; the other arguments are left
            // null, 0 or "" with -100 as given.
            PhotosNew.startPhotosActivity(VarComponent.getTopActivity(), this.recPhoto.userId, this.recPhoto.userName, this.recPhoto.photoId, 0L, this.recPhoto.imageUrl, null, null, null, null, null, null, null, 0, "", 0, 0, -100, 0);
        } else if (id == R.id.ad_icon_image) {
            i = 1;
            // The tapped view is handed to the single-photo viewer.
            RenrenPhotoActivity.showPhoto(VarComponent.getTopActivity(), this.recPhoto.userId, this.recPhoto.userName, this.recPhoto.photoId, this.recPhoto.imageUrl, this.recPhoto.albumId, 0, view);
        } else {
            i = 2;
            // feedType is the insert type from loadRecPhotos: insert type 1, or view 2131298949,
            // opens the list screen; other views open the single viewer.
            if (id == 2131298949 || this.feedType == 1) {
                PhotosNew.startPhotosActivity(VarComponent.getTopActivity(), this.recPhoto.userId, this.recPhoto.userName, this.recPhoto.photoId, 0L, this.recPhoto.imageUrl, null, null, null, null, null, null, null, 0, "", 0, 0, -100, 0);
            } else {
                RenrenPhotoActivity.showPhoto(VarComponent.getTopActivity(), this.recPhoto.userId, this.recPhoto.userName, this.recPhoto.photoId, this.recPhoto.imageUrl, this.recPhoto.albumId, 0, view);
            }
        }
        // Statistics carry the photo owner's id and the 1-based position.
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            String spreadId = this.ads.mItem.getSpreadId();
            String spreadType = this.ads.mItem.getSpreadType();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.recPhoto.userId);
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(spreadId, spreadType, stringBuilder.toString(), this.position, 0, i, ""));
        }
    }
}
