/*
 * Holder for one member grid cell. The ViewMapping annotations name the cell layout and the view
 * ids for the avatar and name fields.
 */
package com.meltavex.mini.android.chat;

import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.grid_layout_cell)
public class GroupChatInfoFragment$ViewHolder {
    @ViewMapping(R.id.member_icon)
    AutoAttachRecyclingImageView avatarView;
    @ViewMapping(R.id.member_tv_name)
    TextView nameView;
}
