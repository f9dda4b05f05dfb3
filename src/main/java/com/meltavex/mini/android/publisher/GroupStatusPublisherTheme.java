/*
 * Sets up the shared publisher views for posting a group status and supplies the click handler
 * that publishes it. attach must run before the listener fires, because the listener uses the
 * fragment stored there. It hides the photo, checkbox, at-mention and share card views and
 * unchecks the checkbox.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

/**
 * 群组发表状态皮肤
 */
public class GroupStatusPublisherTheme extends PublisherTheme {
    
    private InputPublisherViews views;
    InputPublisherFragment fragment;

    @Override
    public final View.OnClickListener getClickListener() {
        // The keyboard is hidden before the publish call, so it does not stay open over whatever
        // follows the post.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.hideKeyboard();
                fragment.publishGroupStatus();
            }
        };
    }

    @Override
    public final void attach(final InputPublisherFragment fragment) {
        this.views = fragment.views;
        this.fragment = fragment;
        views.photoIconView.setVisibility(View.VISIBLE);

        views.photoIconView.setVisibility(View.GONE);
        views.mCheckBox.setVisibility(View.GONE);
        views.mCheckBox.setChecked(false);
        views.bottomDividerView.setVisibility(View.INVISIBLE);
        views.atIconView.setVisibility(View.GONE);
        views.shareCardView.setVisibility(View.GONE);
    }


}
