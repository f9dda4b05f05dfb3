/*
 * View holder for one member cell. The ViewMapping annotations bind its layout and child views
 * when ViewMapUtil inflates or reuses a cell.
 */
package com.meltavex.mini.android.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2131427679) public class ChatSettingFragment$ViewHolder {
   @ViewMapping(2131298460)
   RoundedImageView avatarView;
   @ViewMapping(2131298384)
   ImageView removeIcon;
   @ViewMapping(2131298461)
   TextView nameView;
}
