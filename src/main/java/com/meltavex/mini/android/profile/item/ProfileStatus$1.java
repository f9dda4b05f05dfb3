/*
 * Click handler for the hidden-text view that ProfileStatus binds. It opens the forward publisher
 * for the item, but when the item's privacy value is anything other than 99 it only shows a toast
 * and stops.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileStatus$1 implements View.OnClickListener {
    private ProfileStatus status;

    ProfileStatus$1(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        if (this.status.mItem.getPrivacy() != 99) {
            Methods.showToast(2131757035, false);
            return;
        }
        // Publish type is 1 when fromType is 1, otherwise 2 for statusType 1 or 2, and 3 for
        // anything else; for example, fromType 0 with statusType 4 gives 3.
        int publishType = this.status.mItem.fromType == 1 ? 1 : (this.status.mItem.statusType == 2 || this.status.mItem.statusType == 1) ? 2 : 3;
        InputPublisherActivity.showForwardPublisher(VarComponent.getCurrentActivity(), this.status.mItem.getSourceId(), this.status.mItem.getActorId(), this.status.mItem.getActorName(), this.status.getShareContent(), publishType, this.status.getXiangModel().toJson().toString(), this.status.mResponseHandler, null);
    }
}
