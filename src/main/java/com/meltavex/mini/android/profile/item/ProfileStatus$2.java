/*
 * Click handler for the comment-count view that sets the item's action type to 2 before
 * delegating, so the event's refresh listener sees the updated type.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileStatus$2 implements View.OnClickListener {
    private ProfileStatus status;

    ProfileStatus$2(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        this.status.mItem.setActionType(2);
        this.status.getRefreshListener().onClick(view);
    }
}
