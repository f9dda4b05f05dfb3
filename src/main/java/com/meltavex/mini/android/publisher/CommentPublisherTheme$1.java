/*
 * Click listener for the comment theme that rebuilds the location view unless the fragment's mType
 * is 4, then always refreshes the publish button.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class CommentPublisherTheme$1 implements View.OnClickListener {
    private CommentPublisherTheme theme;

    CommentPublisherTheme$1(CommentPublisherTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        if (4 != this.theme.fragment.mType) {
            this.theme.fragment.initLocationView();
        }
        this.theme.fragment.updatePublishButton();
    }
}
