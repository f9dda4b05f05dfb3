/*
 * Broadcast receiver the control registers for its update action. If a card opened a profile,
 * pendingSlot names that card's slot. When the broadcast arrives, that slot moves to the next
 * unshown model or, when none remain, is released.
 */
package com.meltavex.mini.android.profile.sub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileRecommendFriendViewControl$4 extends BroadcastReceiver {
    private ProfileRecommendFriendViewControl control;

    ProfileRecommendFriendViewControl$4(ProfileRecommendFriendViewControl control2) {
        this.control = control2;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (control.pendingSlot != -1) {
            if (control.nextIndex < control.models.size()) {
                control.slotIndexes[control.pendingSlot] = control.nextIndex;
                control.nextIndex = control.nextIndex + 1;
                ProfileRecommendFriendViewControl.bindCardOf(control, this.control.models.get(this.control.slotIndexes[control.pendingSlot]), control.pendingSlot, control.viewHolder.getNextIndex(control.pendingSlot));
                control.viewHolder.switchToNext(control.pendingSlot);
            } else {
                ProfileRecommendFriendViewControl.releaseSlotOf(this.control, this.control.pendingSlot);
            }
            // Reset to -1 so that a later broadcast without a newly opened profile leaves every
            // slot untouched.
            this.control.pendingSlot = -1;
        }
    }
}
