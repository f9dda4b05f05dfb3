/*
 * Runnable that hides the soft keyboard from the fragment's contentEditText; the fragment's views
 * must already be set when it runs.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$49 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$49(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        Methods.hideKeyboard(this.fragment.views.contentEditText);
    }
}
