/*
 * Click listener that calls the fragment's showKeyboard, whatever view was clicked.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$6 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$6(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showKeyboard();
    }
}
