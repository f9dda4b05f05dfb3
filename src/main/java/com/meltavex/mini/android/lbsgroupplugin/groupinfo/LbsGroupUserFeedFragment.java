package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * Opens a group member's posts from the group info page: the member's own page, which lists them.
 * The group id and name only tell where the tap came from.
 */
public class LbsGroupUserFeedFragment {

    public static void showLbsGroupUserFeedFragment(long groupId, String groupName, long memberId) {
        BaseActivity activity = VarComponent.getTopActivity();
        if (activity != null) {
            UserFragment2.startProfileWithName(activity, memberId, null);
        }
    }
}
