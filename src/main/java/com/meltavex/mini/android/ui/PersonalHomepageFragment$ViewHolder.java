/*
 * Declares the row views of the list item layout named on the class. ViewMapUtil.obtainViewHolder
 * fills each field from the view id in its @ViewMapping annotation, and the adapter then sets
 * icon, name and count through them.
 */
package com.meltavex.mini.android.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.new_campus_personal_homepage_top_data_item)
public class PersonalHomepageFragment$ViewHolder {
    @ViewMapping(R.id.item_layout)
     RelativeLayout layout;
    @ViewMapping(R.id.item_icon)
     AutoAttachRecyclingImageView itemIcon;
    @ViewMapping(R.id.item_name)
     TextView itemName;
    @ViewMapping(R.id.item_num)
     TextView itemNum;
}
