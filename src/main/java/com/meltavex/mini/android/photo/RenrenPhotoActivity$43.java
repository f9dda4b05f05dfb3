/*
 * Item listener where only position 0 acts. It submits an OpLog event, then does nothing if the
 * holder's visible value is -100. Otherwise it calls saveOrShare when the user has permission and
 * photoIds is not empty. In the other cases it shows the no-photo or no-permission toast.
 */
package com.meltavex.mini.android.photo;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class RenrenPhotoActivity$43 implements AdapterView.OnItemClickListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$43(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            OpLog.forKey("Dj").subKey("Db").submit();
            if (this.activity.dataHolder.visible != -100) {
                // resources and i2 hold the chosen message, so both failure branches share the
                // single showToast call below.
                Resources resources;
                int i2;
                if (this.activity.hasPermission) {
                    if (this.activity.dataHolder.photoIds == null || this.activity.dataHolder.photoIds.size() <= 0) {
                        resources = RenrenApplication.getContext().getResources();
                        i2 = R.string.photo_no;
                    } else {
                        // Returning here skips the shared toast call.
                        this.activity.saveOrShare();
                        return;
                    }
                } else {
                    resources = RenrenApplication.getContext().getResources();
                    i2 = R.string.photo_no_permission;
                }
                Methods.showToast(resources.getString(i2), false);
            }
        }
    }
}
