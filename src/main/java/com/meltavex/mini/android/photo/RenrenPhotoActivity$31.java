/*
 * Click listener that calls sharePhoto for the photo at the current pager position. It stops
 * silently when checkBindPhone returns true or the holder's visible value is -100. It shows a
 * toast instead of sharing when the user lacks permission, when there are no photo ids, or when
 * someone other than the owner views a photo whose visibility is not 99. Otherwise it passes
 * either the activity's share owner and photo id, for a shared photo, or the holder's own values,
 * and logs the share through StatisticsManager.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.photo.model.PicsDataHolder;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class RenrenPhotoActivity$31 implements View.OnClickListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$31(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void onClick(View v) {
        // Work continues only when checkBindPhone returns false; a true result ends the click with
        // no feedback.
        if (!BindPhoneUtils.checkBindPhone(this.activity.mActivity)) {
            if (this.activity.dataHolder.visible == -100) {
                return;
            }
            if (this.activity.hasPermission) {
                int i;
                int currentIndex;
                // A null or empty photoIds list gets the no-photo toast here, before
                // getCurrentPosition is used to index the lists below.
                if (this.activity.dataHolder.photoIds == null || this.activity.dataHolder.photoIds.size() <= 0) {
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.photo_no), false);
                    return;
                }
                i = this.activity.getCurrentPosition();
                if (Variables.user_id != this.activity.dataHolder.ownerId) {
                    // Relies on visibilities having an entry at the same position as photoIds.
                    currentIndex = this.activity.dataHolder.visibilities.get(i).intValue();
                    PicsDataHolder picsDataHolder = this.activity.dataHolder;
                    if (currentIndex != 99) {
                        Methods.showToast(R.string.photo_show_set_head_error_msg, false);
                        return;
                    }
                }
                // Shared photos take shareOwnerId and sharePhotoId from the activity instead of
                // the holder's lists, but still pass the position i.
                if (this.activity.isSharedPhoto(i)) {
                    this.activity.sharePhoto(this.activity.shareOwnerId, this.activity.sharePhotoId, i);
                    StatisticsManager.logShare(1, "280", String.valueOf(this.activity.sharePhotoId), "");
                    return;
                }
                this.activity.sharePhoto(this.activity.dataHolder.ownerId, this.activity.dataHolder.photoIds.get(i).longValue(), i);
                // The logged target is the same photo id that was just passed to sharePhoto,
                // turned into text.
                StatisticsManager.logShare(1, "280", String.valueOf(this.activity.dataHolder.photoIds.get(i)), "");
                return;
            }
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.photo_no_permission), false);
        }
    }
}
