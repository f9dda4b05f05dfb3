/*
 * Shows a user's groups as the thumbnail row, placed below the profile tab divider. Each group's
 * image URL becomes a thumbnail, and an item with no URL gets a fixed background instead of a
 * load. Both listeners it supplies have empty onClick bodies.
 */
package com.meltavex.mini.android.profile.innerlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

public class GroupsAdapter extends CustomAdapter {
    private long userId;

    public GroupsAdapter(EqualSpaceLayout equalSpaceLayout, BaseActivity baseActivity, long j, String str) {
        super(equalSpaceLayout, baseActivity);
        this.userId = j;
        long currentUserId = Variables.user_id;
        int[] layoutSize = getLayoutSize();
        // The container gets the base row width and one tile's height. Rule 3 is
        // RelativeLayout.BELOW, so the row sits under the divider view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutSize[0], layoutSize[1]);
        layoutParams.addRule(3, R.id.profile_tablayout_divider);
        equalSpaceLayout.setLayoutParams(layoutParams);
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final void loadImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        // TextUtils.isEmpty is true for both null and "". A null item, whose getItemUrl gives "",
        // or a group with no image URL therefore gets the background resource and no load starts.
        if (TextUtils.isEmpty(str)) {
            autoAttachRecyclingImageView.setBackgroundResource(2130837959);
        } else {
            super.loadImage(autoAttachRecyclingImageView, str);
        }
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createItemClickListener(Object obj) {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
            }
        };
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final String getItemUrl(Object obj) {
        ProfileGroups profileGroups = (ProfileGroups) obj;
        // A null item yields "", which loadImage above turns into the background case.
        return profileGroups == null ? "" : profileGroups.getImageUrl();
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final int getPlaceholderResId() {
        // Also used, through the base constructor, as the stub and failure image in the shared
        // load options.
        return 2130838326;
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createMoreClickListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
            }
        };
    }
}
