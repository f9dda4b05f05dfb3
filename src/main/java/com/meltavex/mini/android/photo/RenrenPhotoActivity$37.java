/*
 * Tag click listener that logs a TAGCLICK event and then does nothing more if checkBindPhone
 * returns true. A nonzero toastId is shown directly as a toast. With toastId 0 it opens
 * CommentTagActivity for the pager's current item, unless that photo already has 100 or more tags,
 * in which case the tag-limit toast is shown instead.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.photo.tag.CommentTagActivity;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class RenrenPhotoActivity$37 implements View.OnClickListener {
    private RenrenPhotoActivity activity;
    private int position;
    private int toastId;

    RenrenPhotoActivity$37(RenrenPhotoActivity renrenPhotoActivity, int toastId, int position) {
        this.activity = renrenPhotoActivity;
        this.toastId = toastId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatisticsLog.TAGCLICK.log().setSource("1").commit();
        if (!BindPhoneUtils.checkBindPhone(this.activity.mActivity)) {
            int currentId = this.toastId;
            if (currentId == 0) {
                // position is only checked for being negative; the id that is looked up comes from
                // photoPager.getCurrentItem(), not from position.
                if (this.position < 0 || this.activity.dataHolder.photoIds == null || this.activity.dataHolder.photoIds.get(this.activity.photoPager.getCurrentItem()) == null) {
                    return;
                }
                // A null photoAdapter skips the count check and opens the tag screen. For example,
                // 99 tags opens it, while 100 falls through to the limit toast.
                if (this.activity.photoAdapter == null || this.activity.photoAdapter.getTagCount(this.activity.dataHolder.photoIds.get(this.activity.photoPager.getCurrentItem())) < 100) {
                    CommentTagActivity.start(this.activity, this.activity.dataHolder, this.activity.photoPager.getCurrentItem());
                    return;
                } else {
                    currentId = R.string.photo_show_tag_amount_up_limit;
                }
            }
            Methods.showToast(currentId, false);
        }
    }
}
