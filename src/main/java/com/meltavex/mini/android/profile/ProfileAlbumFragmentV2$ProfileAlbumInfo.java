/*
 * Holds one parsed album for the list: its id, cover image URL, title, photo count, visibility,
 * owner, privacy code and formatted upload date. The response handler fills these fields directly.
 */
package com.meltavex.mini.android.profile;

class ProfileAlbumFragmentV2$ProfileAlbumInfo {
    int privacy;
    long albumId;
    String createTime;
    String imageUrl;
    private ProfileAlbumFragmentV2 owner;
    int flags;
    int size;
    String title;
    int type;
    long userId;
    int visible;

    private ProfileAlbumFragmentV2$ProfileAlbumInfo(ProfileAlbumFragmentV2 profileAlbumFragmentV2) {
    }

    ProfileAlbumFragmentV2$ProfileAlbumInfo(ProfileAlbumFragmentV2 profileAlbumFragmentV2, byte b) {
        this(profileAlbumFragmentV2);
    }
}
