/*
 * Runnable that re-enables the fragment's content edit text; InputPublisherFragment$39 posts it to
 * the UI thread when its reply arrives.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$39$1 implements Runnable {
    private InputPublisherFragment$39 listener;

    InputPublisherFragment$39$1(InputPublisherFragment$39 anonymousClass39) {
        this.listener = anonymousClass39;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.fragment.views.contentEditText.setEnabled(true);
    }
}
