/*
 * Re-enables the content field. InputPublisherFragment$37 runs it on the UI thread at the start of
 * each queued send reply.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$37$1 implements Runnable {
    private InputPublisherFragment$37 owner;

    InputPublisherFragment$37$1(InputPublisherFragment$37 inputPublisherFragment$37) {
        this.owner = inputPublisherFragment$37;
    }

    @Override
    public void run() {
        this.owner.fragment.views.contentEditText.setEnabled(true);
    }
}
