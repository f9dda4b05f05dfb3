/*
 * Caches the avatar and the two badge views of one grid cell, so getView can rebind a recycled
 * cell without looking its views up again. The adapter stores it as the cell root's tag.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class FansGroupManager$GroupMemberGridAdapter$ViewHolder {
    ImageView firstBadge;
    ImageView secondBadge;

    private FansGroupManager$GroupMemberGridAdapter$ViewHolder(FansGroupManager$GroupMemberGridAdapter fansGroupManagergroupmembergridadapter) {
    }

    FansGroupManager$GroupMemberGridAdapter$ViewHolder(FansGroupManager$GroupMemberGridAdapter fansGroupManagergroupmembergridadapter,
                                                       byte byte1) {
        this(fansGroupManagergroupmembergridadapter);
    }

    RoundedImageView avatarView;
    private FansGroupManager$GroupMemberGridAdapter adapter;
}
