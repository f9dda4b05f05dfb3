/*
 * Switches the item to view type 2, then hands the same tap to the event's refresh listener. This
 * order means the refresh already sees the new type.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileSharePhoto$2 implements View.OnClickListener {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$2(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        this.photo.mItem.setViewType(2);
        this.photo.getRefreshListener().onClick(view);
    }
}
