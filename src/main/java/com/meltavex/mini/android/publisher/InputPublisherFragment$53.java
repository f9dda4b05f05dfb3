/*
 * Runnable that shows a chosen place: it hides infoLayout, writes pname into locationTextView in a
 * fixed colour and attaches a click listener to locationRootLayout that carries pid, pname and
 * skipClick.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$53 implements Runnable {
    final InputPublisherFragment fragment;
    final String pname;
    final boolean skipClick;
    final String pid;

    InputPublisherFragment$53(InputPublisherFragment inputPublisherFragment, String pname, boolean skipClick, String pid) {
        this.fragment = inputPublisherFragment;
        this.pname = pname;
        this.skipClick = skipClick;
        this.pid = pid;
    }

    @Override
    public void run() {
        this.fragment.views.infoLayout.setVisibility(View.GONE);
        this.fragment.views.locationTextView.setTextColor(-10197916);
        this.fragment.views.locationTextView.setText(this.pname);
        // Each run installs a new listener in place of the old one, so the row opens the list for
        // the latest place.
        this.fragment.views.locationRootLayout.setOnClickListener(new InputPublisherFragment$53$1(this));
    }
}
