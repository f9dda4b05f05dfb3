/*
 * Click listener that the adapter creates for one group entry in one row slot. It keeps the
 * adapter and that entry. On click, a white-paper entry opens a web page, using the adapter's
 * static accessor to reach the hosting activity.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class UserGroupsAdapter$1 implements View.OnClickListener {
    private UserGroupsAdapter adapter;
    private ProfileGroups groups;

    UserGroupsAdapter$1(UserGroupsAdapter userGroupsAdapter, ProfileGroups profileGroups) {
        this.adapter = userGroupsAdapter;
        this.groups = profileGroups;
    }

    @Override
    public void onClick(View view) {
        // Type 0 entries, whose avatars the adapter loads from getImageUrl, get no click action
        // here.
        if (this.groups.groupType != 0) {
            if (this.groups.groupType == ProfileGroups.TYPE_WHITE_PAPER) {
                // The page is shown with an empty title, and the address carries the current user
                // id from Variables as its uid query parameter.
                BaseWebViewFragment.show(UserGroupsAdapter.activityOf(this.adapter), "",
                        "http://groups.example/whitePaper?uid=" + Variables.user_id);
            } else {
                int type = this.groups.groupType;
                int clickableType = ProfileGroups.TYPE_CLICKABLE_ICON;
            }
        }
    }
}
