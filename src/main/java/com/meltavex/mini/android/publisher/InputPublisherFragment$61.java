/*
 * Runnable that sets the share-selected state and then selects one icon by the fragment's
 * requestCode: photoIconView for requestCodePhotoPick, leftActionImageView for requestCodeLocation
 * and mentionIconView for requestCodeMention. Any other code selects no icon.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$61 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$61(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        InputPublisherFragment.setShareSelected(this.fragment, true);
        if (this.fragment.requestCode == InputPublisherActivity.requestCodePhotoPick) {
            this.fragment.views.photoIconView.setSelected(true);
        } else if (this.fragment.requestCode == InputPublisherActivity.requestCodeLocation) {
            this.fragment.views.leftActionImageView.setSelected(true);
        } else if (this.fragment.requestCode == InputPublisherActivity.requestCodeMention) {
            this.fragment.views.mentionIconView.setSelected(true);
        }
    }
}
