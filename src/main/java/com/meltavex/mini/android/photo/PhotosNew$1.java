/*
 * Runnable that sets the album activity's title. It first shows the album name, then, for a
 * special owner whose user name has at least two characters, replaces it with that name followed
 * by the profile_album string.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

class PhotosNew$1 implements Runnable {
    private PhotosNew activity;

    PhotosNew$1(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void run() {
        String owner = activity.dataHolder.mUserName;
        activity.titleView.setText(activity.dataHolder.mAlbumName);
        // Example: a two-character name passes the length check, while a one-character or null
        // name falls to the album-name branch, which is skipped when the album name is null.
        if (Utils.isSpecialUser(activity.dataHolder.ownerId) && owner != null && owner.length() >= 2) {
            activity.titleView.setText(new StringBuilder(String.valueOf(activity.dataHolder.mUserName)).append(RenrenApplication.getContext().getResources().getString(R.string.profile_album)).toString());
        } else if (activity.dataHolder.mAlbumName != null) {
            activity.titleView.setText(activity.dataHolder.mAlbumName);
        }
    }
}
