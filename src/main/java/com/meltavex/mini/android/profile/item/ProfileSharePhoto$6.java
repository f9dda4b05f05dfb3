/*
 * Starts the share flow with the collect labels, type 2, and the item's source id and privacy
 * value. getAvatarListener creates it once per event and then reuses it.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class ProfileSharePhoto$6 implements View.OnClickListener {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$6(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        this.photo.startShare(VarComponent.getTopActivity(), 2, this.photo.mItem.getSourceId(), this.photo.mItem.getPrivacy(), "收藏照片", "收藏");
    }
}
