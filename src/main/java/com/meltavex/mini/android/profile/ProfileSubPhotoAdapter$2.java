/*
 * Click handler that opens the photo activity on one grid photo's owner, album and id.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.ui.base.BaseActivity;

class ProfileSubPhotoAdapter$2 implements View.OnClickListener {
    private ProfileSubPhotoAdapter adapter;
    private Profile2015NewPhoto photo;

    ProfileSubPhotoAdapter$2(ProfileSubPhotoAdapter adapter, Profile2015NewPhoto photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity must be a BaseActivity, or this cast throws on click.
        RenrenPhotoActivity.show((BaseActivity) this.adapter.activity, this.photo.user_id, this.photo.user_name, this.photo.albumId, " ", this.photo.id, 0, null);
    }
}
