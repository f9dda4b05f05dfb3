/*
 * Positive-button handler for the ProfileShareLink$6 dialog; it deletes the item's share on the
 * server, passing type 0 when shareType is 1 and 1 otherwise, with ProfileShareLink$9 handling the
 * reply.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileShareLink$6$1 implements View.OnClickListener {
    private ProfileShareLink$6 clickOwner;

    ProfileShareLink$6$1(ProfileShareLink$6 clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onClick(View v) {
        ProfileShareLink$9 local9 = new ProfileShareLink$9(clickOwner.link);
        ServiceProvider.deleteShare(clickOwner.link.mItem.getSourceId(), clickOwner.link.mItem.shareType == 1 ? 0 : 1, local9, false);
    }
}
