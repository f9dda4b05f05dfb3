/*
 * Holder for one grid cell; its annotations carry the layout and view resource IDs that
 * ViewMapUtil maps into the avatar and name fields.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2131427705)
public class ImportFriendsHeadImageFragment$ViewHolder
{
  @ViewMapping(2131298875)
  AutoAttachRecyclingImageView avatarView;

  @ViewMapping(2131298876)
  TextView nameView;
}
