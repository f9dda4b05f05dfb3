/*
 * View holder for rows with a negative id: the placeholder lines shown under an empty admin or
 * member section.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.lbsgroup_tip_item_view)
public class LbsGroupMembersFragment$FreshmanTipItemHolder {
    @ViewMapping(2131302248)
    public TextView nameView;

    public LbsGroupMembersFragment$FreshmanTipItemHolder() {
        super();
    }
}
