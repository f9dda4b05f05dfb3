/*
 * Click listener that logs the Oa event through PublisherOpLog and then forwards the same view to
 * the current theme's click listener.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$45 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$45(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PublisherOpLog.logCaEvent("Oa");
        // theme must be set and must return a listener; otherwise this throws NullPointerException
        // after the event has already been logged.
        this.fragment.theme.getClickListener().onClick(view);
    }
}
