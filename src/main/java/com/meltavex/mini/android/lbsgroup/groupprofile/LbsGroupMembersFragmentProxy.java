/*
 * Builds the argument Bundle for the group members screen (the group id, the serializable
 * GroupInfo and the caller's user type) and starts that fragment through TerminalIAcitvity;
 * groupInfo must be non-null, since its groupId is read first.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.lbsgroupplugin.groupprofile.LbsGroupMembersFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

public class LbsGroupMembersFragmentProxy {
	public static void launch(Context context, GroupInfo groupInfo, int userType) {
		Bundle bundle = new Bundle();
		bundle.putLong("group_id", groupInfo.groupId);
		bundle.putSerializable("group_info", groupInfo);
		bundle.putInt("user_type", userType);
		TerminalIAcitvity.startFragment(context, LbsGroupMembersFragment.class,
				bundle);
	}
}
