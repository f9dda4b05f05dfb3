/*
 * Click handler for one image in a feed row, bound to the row's item and the image's index within
 * the row. When the item has a nonzero first photo id, it hands the tapped view's bitmap to the
 * application (only if the view is an AutoAttachRecyclingImageView) and opens RenrenPhotoActivity
 * at the photo id for that index. In that path the source user id and name are used, falling back
 * to the actor's id and name when the id is 0 or the name is empty. Otherwise it opens PhotosNew
 * on the item's album id.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$1 implements View.OnClickListener {
    private ProfilePhotoFragment$ProfileNewVersionPhotoAdapter adapter;
    private NewsfeedItem item;
    private int index;


    ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$1(ProfilePhotoFragment$ProfileNewVersionPhotoAdapter adapter, NewsfeedItem item, int index) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // A first photo id of 0 counts the same as having no photo ids, which sends the tap to the
        // album screen instead.
        if (item.getPhotoIds() != null && item.getPhotoIds().length > 0 &&
                item.getPhotoIds()[0] != 0L) {
            if (v instanceof AutoAttachRecyclingImageView) {
                RenrenApplication application = (RenrenApplication) VarComponent.getTopActivity().getApplication();
                application.setBitmap(Methods.getImageViewBitmap(v));
            }
            // index is the cell position from getView, so getPhotoIds must be at least as long as
            // the number of bound URLs; otherwise the lookup below throws
            // ArrayIndexOutOfBoundsException.
            RenrenPhotoActivity.show(adapter.fragment.activity,
                    item.getSourceUserId() != 0L ? item.getSourceUserId() : item.getActorId(),
                    TextUtils.isEmpty(item.getSourceUserName()) ? item.getActorName() : item.getSourceUserName(),
                    item.getSourceId(),
                    item.getTitle(),
                    item.getPhotoIds()[index],
                    0,
                    v);
            return;
        }
        // Unlike the viewer branch, this path passes the source user id and name as they are, with
        // no fallback to the actor.
        PhotosNew.startPhotosActivity(adapter.fragment.activity,
                item.getSourceUserId(),
                item.getSourceUserName(),
                item.getAlbumId(),
                0L,
                item.getTitle(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                0,
                0,
                -100,
                item.getAlbumVisibility());
    }
}
