/*
 * Calls refreshUi on the fragment when run, so a UI refresh can be posted to run later.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$35 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$35(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshUi();
    }
}
