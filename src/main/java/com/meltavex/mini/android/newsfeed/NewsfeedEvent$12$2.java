/*
 * Negative-button listener for the block dialog. Its click handler has an empty body.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

class NewsfeedEvent$12$2 implements View.OnClickListener {
    private NewsfeedEvent$12 parent;

    NewsfeedEvent$12$2(final NewsfeedEvent$12 parent) {
    }

    @Override
    public void onClick(View view) {
    }
}
