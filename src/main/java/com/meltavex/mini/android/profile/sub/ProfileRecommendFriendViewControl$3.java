/*
 * Click handler for a card's body. Unless the row is animating or the user id is zero, it opens
 * that user's profile through ProfileFragment2016. It then records the slot in pendingSlot, which
 * the control's update receiver later reads to replace or release that card.
 */
package com.meltavex.mini.android.profile.sub;

import android.view.View;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.VarComponent;

class ProfileRecommendFriendViewControl$3 implements View.OnClickListener {
    private ProfileRecommendFriendViewControl control;
    private long userId;
    private String userName;
    private int slotIndex;

    ProfileRecommendFriendViewControl$3(ProfileRecommendFriendViewControl control2, long userId, String userName, int slotIndex) {
        this.control = control2;
        this.userId = userId;
        this.userName = userName;
        this.slotIndex = slotIndex;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.control.viewHolder.animating && this.userId != 0) {
            ProfileFragment2016.startProfileWithName(VarComponent.getFallbackActivity(), this.userName, this.userId);
            control.pendingSlot = this.slotIndex;
        }
    }
}
