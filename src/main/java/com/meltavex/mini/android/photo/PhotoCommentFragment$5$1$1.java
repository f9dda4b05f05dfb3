/*
 * Applies the fragment's current photoTagItem to the view binder on the UI thread. It adds the
 * tags, refreshes the comment tags and schedules their hiding, or clears all tags when the item is
 * null.
 */
package com.meltavex.mini.android.photo;

class PhotoCommentFragment$5$1$1 implements Runnable {
    private PhotoCommentFragment$5$1 owner;

    PhotoCommentFragment$5$1$1(PhotoCommentFragment$5$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.owner.fragment.photoTagItem != null) {
            owner.owner.fragment.viewBinder
                    .addTags(owner.owner.fragment.photoTagItem);
            owner.owner.fragment.viewBinder
                    .updateCommentTags(owner.owner.fragment.photoTagItem);
            owner.owner.fragment.viewBinder
                    .scheduleCommentTagHide(owner.owner.fragment.photoTagItem);
        } else {
            owner.owner.fragment.viewBinder.clearTags();
        }

    }
}
