/*
 * Caches the views of one album row. getView looks them up once when the row is inflated and reads
 * them back from the row's tag whenever the row is reused.
 */
package com.meltavex.mini.android.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder {
    public TextView numberText;
    public TextView titleText;
    public TextView timeText;
    private ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter adapter;
    public ImageView unusedIcon;
    public TextView tv_is_private;
    /**
     * Cover view; getView loads a thumbnail into it, sized to the screen width.
     */
    public AutoAttachRecyclingImageView photoImage;

    private ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder(ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter profileNewVersionAlbumAdapter) {
    }

    ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder(ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter profileNewVersionAlbumAdapter, byte b) {
        this(profileNewVersionAlbumAdapter);
    }
}
