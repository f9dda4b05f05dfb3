/*
 * Runnable posted one second after a successful follow. It repeats the skip step for the followed
 * card's slot: it binds the next unshown model into the hidden card and switches to it, or
 * releases the slot once nextIndex reaches the end of the models list.
 */
package com.meltavex.mini.android.profile.sub;

class ProfileRecommendFriendViewControl$5$1$2 implements Runnable {
    private ProfileRecommendFriendViewControl$5$1 parent;

    ProfileRecommendFriendViewControl$5$1$2(ProfileRecommendFriendViewControl$5$1 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (parent.clickListener.control.nextIndex < this.parent.clickListener.control.models.size()) {
            this.parent.clickListener.control.slotIndexes[this.parent.clickListener.slotIndex] = this.parent.clickListener.control.nextIndex;
            this.parent.clickListener.control.nextIndex = this.parent.clickListener.control.nextIndex + 1;
            ProfileRecommendFriendViewControl.bindCardOf(this.parent.clickListener.control, this.parent.clickListener.control.models.get(this.parent.clickListener.control.slotIndexes[this.parent.clickListener.slotIndex]), this.parent.clickListener.slotIndex, this.parent.clickListener.control.viewHolder.getNextIndex(this.parent.clickListener.slotIndex));
            this.parent.clickListener.control.viewHolder.switchToNext(this.parent.clickListener.slotIndex);
            return;
        }
        // With nothing left, the slot is marked -1 and remainingCount drops by one. The release
        // that closes the last slot also sends the handler message.
        ProfileRecommendFriendViewControl.releaseSlotOf(this.parent.clickListener.control, this.parent.clickListener.slotIndex);
    }
}
