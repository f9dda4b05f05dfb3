/*
 * Row view holder. Its class annotation names the row layout, and its field annotations name the
 * views that ViewMapUtil fills in when a row is inflated or reused.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2131427716)
public class LbsInviteGroupListFragment$ViewHolder {
    @ViewMapping(R.id.timeline_head_image)
    RoundedImageView avatarView;
    @ViewMapping(R.id.group_item)
    LinearLayout itemLayout;
    @ViewMapping(R.id.title)
    TextView titleView;
}
