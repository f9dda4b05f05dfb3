/*
 * View holder for every row whose id is 0, which covers the owner title and all section titles; it
 * shows only a name line.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.lbsgroup_owner_item_view)
public class LbsGroupMembersFragment$FreshmanOwnerItemHolder {
    @ViewMapping(2131302127)
    public TextView nameView;

    public LbsGroupMembersFragment$FreshmanOwnerItemHolder() {
        super();
    }
}
