/*
 * Click listener for type 8 feed rows. Once the user check passes, it opens
 * PhotosNew.startPhotosActivity over the top activity for the item's owner and album, using the
 * item's title.
 */
package com.meltavex.mini.android.lookaround;

import android.view.View;

import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class LookAroundFeedAdapter$3 implements View.OnClickListener {
    private LookAroundFeedAdapter adapter;
    private LookAroundFeedItem item;

    LookAroundFeedAdapter$3(LookAroundFeedAdapter lookAroundFeedAdapter, LookAroundFeedItem lookAroundFeedItem) {
        this.adapter = lookAroundFeedAdapter;
        this.item = lookAroundFeedItem;
    }

    @Override
    public void onClick(View view) {
        if (Variables.user_id != 0 || Methods.restoreDefaultAccount(this.adapter.mContext)) {
            // Only the owner, album and title come from the item; every other argument is a fixed
            // constant or null.
            PhotosNew.startPhotosActivity(VarComponent.getTopActivity(), this.item.ownerId, this.item.ownerName, this.item.albumId, 0L, this.item.mTitle, null, null, null, null, null, null, null, 0, null, 0, 0, -100, 99);
        }
    }
}
