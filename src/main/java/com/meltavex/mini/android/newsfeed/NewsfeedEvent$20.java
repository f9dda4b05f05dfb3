/*
 * Click listener whose click handler has an empty body, so clicks on its view have no effect.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

final class NewsfeedEvent$20 implements View.OnClickListener {
    NewsfeedEvent$20() {
    }

    @Override
    public final void onClick(View view) {
    }
}
