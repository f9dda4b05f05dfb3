/*
 * Click listener that forwards every click to the fragment's onSendClicked, whichever view was
 * clicked.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$46 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$46(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onSendClicked();
    }
}
