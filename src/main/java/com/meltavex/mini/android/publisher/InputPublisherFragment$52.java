/*
 * Click listener that closes exitDialog, drops any pending selection and then refreshes the
 * publish button.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$52 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$52(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.exitDialog != null && this.fragment.exitDialog.isShowing()) {
            this.fragment.exitDialog.dismiss();
        }
        // Only when a selection is pending are the flag, pendingSelection, the banner and the
        // share-selected state reset together, which keeps them in step.
        if (this.fragment.hasPendingSelection) {
            this.fragment.hasPendingSelection = false;
            this.fragment.pendingSelection = null;
            this.fragment.views.bannerView.setVisibility(View.GONE);
            InputPublisherFragment.setShareSelected(this.fragment, false);
        }
        // Runs on every click, whether or not a selection was pending.
        this.fragment.updatePublishButton();
    }
}
