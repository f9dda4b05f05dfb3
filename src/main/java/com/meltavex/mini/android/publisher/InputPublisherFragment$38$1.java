/*
 * Runnable that re-enables the fragment's content edit text; InputPublisherFragment$38 posts it to
 * the UI thread when a reply arrives.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$38$1 implements Runnable {
    private InputPublisherFragment$38 response;

    InputPublisherFragment$38$1(InputPublisherFragment$38 anonymousClass38) {
        this.response = anonymousClass38;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.fragment.views.contentEditText.setEnabled(true);
    }
}
