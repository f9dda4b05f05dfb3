/*
 * Re-enables the content field. InputPublisherFragment$36 posts it to the UI thread once a send
 * reply arrives.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$36$1 implements Runnable {
    private InputPublisherFragment$36 owner;

    InputPublisherFragment$36$1(InputPublisherFragment$36 inputPublisherFragment$36) {
        this.owner = inputPublisherFragment$36;
    }

    @Override
    public void run() {
        this.owner.fragment.views.contentEditText.setEnabled(true);
    }
}
