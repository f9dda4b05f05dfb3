/*
 * Holds the views of one ordinary-member row. The class annotation names the row layout and each
 * field annotation names the view that field is bound to. The adapter fills the avatar, name,
 * gender icon, school line and action button.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.lbsgroup_members_item_view)
public class LbsGroupMembersFragment$FreshmanMembersItemHolder {
    @ViewMapping(R.id.member_avatar)
    public RoundedImageView avatarView;

    @ViewMapping(R.id.member_action_button)
    public Button actionButton;

    @ViewMapping(R.id.member_info)
    public TextView infoView;

    @ViewMapping(R.id.member_name)
    public TextView nameView;

    @ViewMapping(R.id.member_icon)
    public ImageView genderIcon;

    public int index;
}
