/*
 * Shows a toast, when clicked, saying that a head photo can't yet be added to favorites. It reads
 * no state from the feed item.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.utils.Methods;

class NewsfeedUserHeadPhotoUpdate$1 implements OnClickListener {
    private NewsfeedUserHeadPhotoUpdate headPhotoUpdate;

    NewsfeedUserHeadPhotoUpdate$1(NewsfeedUserHeadPhotoUpdate newsfeedUserHeadPhotoUpdate) {
    }

    @Override
    public void onClick(View v) {
        Methods.showToast("头像目前不支持收藏", false);
    }
}
