/*
 * Runnable that deselects the photo, left-action and mention icons and puts the login_failed
 * string into hintTextView; activity and views must be set when it runs.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;

class InputPublisherFragment$60 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$60(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        this.fragment.views.photoIconView.setSelected(false);
        this.fragment.views.leftActionImageView.setSelected(false);
        this.fragment.views.mentionIconView.setSelected(false);
        this.fragment.views.hintTextView.setText(this.fragment.activity.getResources().getString(R.string.login_failed));
    }
}
