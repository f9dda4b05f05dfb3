/*
 * Handles taps on the comment count. It marks the feed item with click type 2, then hands the same
 * view to the owner's refresh listener.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.view.View.OnClickListener;

class NewsfeedUserHeadPhotoUpdate$5 implements OnClickListener {
    private NewsfeedUserHeadPhotoUpdate headPhotoUpdate;

    NewsfeedUserHeadPhotoUpdate$5(NewsfeedUserHeadPhotoUpdate newsfeedUserHeadPhotoUpdate) {
        this.headPhotoUpdate = newsfeedUserHeadPhotoUpdate;
    }

    @Override
    public void onClick(View v) {
        // The type is set before forwarding, so the refresh listener already sees it.
        this.headPhotoUpdate.mItem.setClickType(2);
        this.headPhotoUpdate.getRefreshListener().onClick(v);
    }
}
