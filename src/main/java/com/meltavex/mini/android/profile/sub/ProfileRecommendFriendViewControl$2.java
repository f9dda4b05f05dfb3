/*
 * Click handler for the skip action on one slot's card. Unless the row is animating, it moves the
 * slot to the next recommendation not yet shown, or releases the slot once the list is used up.
 */
package com.meltavex.mini.android.profile.sub;

import android.view.View;

class ProfileRecommendFriendViewControl$2 implements View.OnClickListener {
    private ProfileRecommendFriendViewControl control;
    private int slotIndex;

    ProfileRecommendFriendViewControl$2(ProfileRecommendFriendViewControl control2, int i) {
        this.control = control2;
        this.slotIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.control.viewHolder.animating) {
            if (control.nextIndex < this.control.models.size()) {
                // Claims the next model for this slot and bumps nextIndex. For example, with five
                // models and three slots, the first skip shows model 3 and leaves nextIndex at 4.
                control.slotIndexes[slotIndex] = this.control.nextIndex;
                control.nextIndex = control.nextIndex + 1;
                // Fills the hidden card given by getNextIndex before switchToNext brings it on
                // screen, so the incoming card already shows its new model.
                ProfileRecommendFriendViewControl.bindCardOf(control, this.control.models.get(this.control.slotIndexes[slotIndex]), slotIndex, this.control.viewHolder.getNextIndex(slotIndex));
                this.control.viewHolder.switchToNext(slotIndex);
                return;
            }
            ProfileRecommendFriendViewControl.releaseSlotOf(control, slotIndex);
        }
    }
}
