/*
 * Toggle for the right action icon, which works only when publishing is allowed. An unselected
 * icon calls openWxEntryFor and keeps its selection unchanged here, while a selected icon is
 * simply unselected.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$25 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$25(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        if (InputPublisherFragment.isPublishAllowed()) {
            if (!this.fragment.views.rightActionImageView.isSelected()) {
                InputPublisherFragment.openWxEntryFor(this.fragment);
                return;
            }
            this.fragment.views.rightActionImageView.setSelected(!this.fragment.views.rightActionImageView.isSelected());
        }
    }
}
