/*
 * Holds one row of the all_lbsgroup_item layout. Each field is bound by ViewMapping to its view
 * id, and the adapter fills the avatar, title and member count and sets the click target.
 */
package com.meltavex.mini.android.lbsgroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.all_lbsgroup_item)
public class AllLBSGroupFragment$ViewHolder {

    @ViewMapping(R.id.avatar)
    RoundedImageView avatarView;
    @ViewMapping(R.id.title)
    TextView titleView;
    @ViewMapping(R.id.count)
    TextView countView;
    @ViewMapping(R.id.item)
    LinearLayout itemContainer;

}
