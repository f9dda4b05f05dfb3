/*
 * Holds the views of one gift-sender row. The adapter fills them once after inflating a row,
 * stores the holder as the row's tag, and rebinds recycled rows through it instead of searching
 * the layout again.
 */
package com.meltavex.mini.android.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder {
    public TextView nameView;
    public RoundedImageView avatarView;
    public TextView timeView;
    private ProfileGiftDetailsView$GiftDetailViewAdapter owner;
    public ImageView badgeView;
    public TextView messageView;

    public ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder(ProfileGiftDetailsView$GiftDetailViewAdapter adapter) {
        super();
    }
}
