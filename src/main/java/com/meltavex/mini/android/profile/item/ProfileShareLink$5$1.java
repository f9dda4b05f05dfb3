/*
 * Positive-button handler of the dialog built by ProfileShareLink$5; it asks the server to delete
 * the item's share and routes the reply to a new ProfileShareLink$9.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileShareLink$5$1 implements View.OnClickListener {
    private ProfileShareLink$5 clickOwner;

    ProfileShareLink$5$1(ProfileShareLink$5 clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onClick(View v) {
        ProfileShareLink$9 local9 = new ProfileShareLink$9(clickOwner.link);
        int i;
        // A shareType of 1 maps to delete type 0, and every other value maps to 1.
        if(clickOwner.link.mItem.shareType == 1){
          i = 0;
        } else {
          i = 1;
        }
        ServiceProvider.deleteShare(clickOwner.link.mItem.getSourceId(), i, local9, false);
    }
}
