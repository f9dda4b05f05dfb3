/*
 * Click handler that getView attaches to a grid cell that is a FrameLayout, when the album total
 * is not 9. If the clicked view is a FrameLayout, it copies the bitmap of its inner new_imageview
 * into the application. It then opens PhotosNew on the item's source id. When the source user id
 * is 0 or the source name is empty, the actor's id and name are used instead.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$2 implements View.OnClickListener {
    private ProfilePhotoFragment$ProfileNewVersionPhotoAdapter adapter;
    private NewsfeedItem item;


    ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$2(ProfilePhotoFragment$ProfileNewVersionPhotoAdapter adapter, NewsfeedItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A view that is not a FrameLayout skips the bitmap handoff but still launches PhotosNew.
        if (v instanceof FrameLayout) {
            FrameLayout mFrameLayout = (FrameLayout) v;
            AutoAttachRecyclingImageView mNewImageView = (AutoAttachRecyclingImageView) mFrameLayout.findViewById(R.id.new_imageview);
            RenrenApplication application = (RenrenApplication) VarComponent.getTopActivity().getApplication();
            application.setBitmap(Methods.getImageViewBitmap(mNewImageView));
        }
        // Compared with the album path of the other listener, this call passes getSourceId where
        // that one passes the album id, and 1 where that one passes 0 at the same argument
        // position.
        PhotosNew.startPhotosActivity(adapter.fragment.activity,
                item.getSourceUserId() != 0L ? item.getSourceUserId() : item.getActorId(),
                TextUtils.isEmpty(item.getSourceUserName()) ? item.getActorName() : item.getSourceUserName(),
                item.getSourceId(),
                0L,
                item.getTitle(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                1,
                null,
                0,
                0,
                -100,
                item.getAlbumVisibility());
    }
}
