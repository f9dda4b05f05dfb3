/*
 * Click handler that first hides the fragment's tip view if it is showing, then toggles the
 * number-tag panel.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LiveGiftMallFragment$12 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$12(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The null check lets this run before the tip view has been created.
        if (this.fragment.tipView != null && this.fragment.tipView.getVisibility() == View.VISIBLE) {
            this.fragment.tipView.setVisibility(View.GONE);
        }
        this.fragment.toggleNumTagPanel();
    }
}
