/*
 * Sets up the publisher for messages: attach hides and unchecks the anonymity box and makes the
 * bottom divider invisible, and the click listener calls the fragment's publishMessage, so attach
 * must run before any click.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

public class MessagePublisherTheme extends PublisherTheme {

    private InputPublisherViews views;
    InputPublisherFragment fragment;

    @Override
    public final void attach(InputPublisherFragment fragment) {
        views = fragment.views;
        this.fragment = fragment;

        views.mCheckBox.setVisibility(View.GONE);
        views.mCheckBox.setChecked(false);
        views.bottomDividerView.setVisibility(View.INVISIBLE);

    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new MessagePublisherTheme$1(this);
    }
}
