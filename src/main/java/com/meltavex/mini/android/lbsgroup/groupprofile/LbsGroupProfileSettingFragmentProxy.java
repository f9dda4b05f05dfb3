/*
 * Starts the group profile settings fragment through TerminalIAcitvity, handing the caller's
 * Bundle over unchanged as its arguments, so the caller must build every key that screen expects.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.lbsgroupplugin.groupprofile.LbsGroupProfileSettingFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

public class LbsGroupProfileSettingFragmentProxy {
	private static String deleteGroupActionTag = "com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action";

	public static void launch(Context context, Bundle args) {
		TerminalIAcitvity.startFragment(context,
				LbsGroupProfileSettingFragment.class, args);
	}

}
