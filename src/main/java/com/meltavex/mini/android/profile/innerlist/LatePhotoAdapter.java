/*
 * Shows a user's recent photos as the thumbnail row under the photos header layout, keyed by the
 * user id and name given to the constructor. Tapping a photo opens the photo viewer at that photo,
 * and the extra tile pushes the album fragment for the same user. The listeners read userId and
 * userName when clicked, not when created.
 */
package com.meltavex.mini.android.profile.innerlist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.profile.NewPhoto;
import com.meltavex.mini.android.profile.ProfileAlbumFragment;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class LatePhotoAdapter extends CustomAdapter {
    long userId;
    String userName;

    public LatePhotoAdapter(EqualSpaceLayout equalSpaceLayout, BaseActivity baseActivity, long j, String str) {
        super(equalSpaceLayout, baseActivity);
        this.userId = j;
        this.userName = str;
        int[] layoutSize = getLayoutSize();
        // Row sized from the base class: full row width by one tile's height, placed BELOW (rule
        // 3) the photos layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutSize[0], layoutSize[1]);
        layoutParams.addRule(3, R.id.photos_1_layout);
        equalSpaceLayout.setLayoutParams(layoutParams);
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createItemClickListener(Object obj) {
        // The item is cast and captured when the listener is built, so each thumbnail keeps the
        // photo it was created for even if the list changes later.
        final NewPhoto newPhoto = (NewPhoto) obj;
        return new View.OnClickListener() { // from class: com.meltavex.mini.android.profile.innerlist.LatePhotoAdapter.1
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (LatePhotoAdapter.this.activity instanceof BaseActivity) {
                    // Passes the profile's id and name together with the tapped photo's id; the
                    // other arguments are fixed values.
                    RenrenPhotoActivity.show(LatePhotoAdapter.this.activity, LatePhotoAdapter.this.userId, LatePhotoAdapter.this.userName, -1L, "", newPhoto.id, 0, null);
                }
            }
        };
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final String getItemUrl(Object obj) {
        NewPhoto newPhoto = (NewPhoto) obj;
        // mainUrl is the thumbnail source, and a null item yields "".
        return newPhoto == null ? "" : newPhoto.mainUrl;
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final int getPlaceholderResId() {
        return 2130837750;
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createMoreClickListener() {
        return new View.OnClickListener() { // from class: com.meltavex.mini.android.profile.innerlist.LatePhotoAdapter.2
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // A new bundle is built on each tap from the adapter's current fields.
                Bundle bundle = new Bundle();
                bundle.putLong("uid", LatePhotoAdapter.this.userId);
                bundle.putString("name", LatePhotoAdapter.this.userName);
                LatePhotoAdapter.this.activity.pushFragment(ProfileAlbumFragment.class, bundle, null);
            }
        };
    }
}
