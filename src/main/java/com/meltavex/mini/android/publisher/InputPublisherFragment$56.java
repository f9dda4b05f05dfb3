/*
 * Runnable that carries the result of a page-info load: true shows the page info panel, and false
 * hides pageListView if it is not already gone.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;
import android.view.View;

class InputPublisherFragment$56 implements Runnable {
    private InputPublisherFragment fragment;
    private boolean loaded;

    InputPublisherFragment$56(InputPublisherFragment inputPublisherFragment, boolean loaded) {
        this.fragment = inputPublisherFragment;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        if (this.loaded) {
            InputPublisherFragment.showPageInfoPanel(this.fragment);
        } else if (this.fragment.views.pageListView.getVisibility() != View.GONE) {
            this.fragment.views.pageListView.setVisibility(View.GONE);
        }
        // The list view is refreshed in both cases, after the visibility change.
        this.fragment.updatePageListView();
    }
}
