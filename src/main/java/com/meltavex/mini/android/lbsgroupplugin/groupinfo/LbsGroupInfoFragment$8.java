/*
 * Click listener that opens the group settings screen. It serializes the whole groupInfo under
 * info, copies its identity, notify, visibility and group type as separate ints, adds the
 * fragment's mUserId, and launches the screen through the settings proxy with the base activity.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupProfileSettingFragmentProxy;

// 群设置
class LbsGroupInfoFragment$8 implements View.OnClickListener {

	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$8(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("info", this.fragment.groupInfo);
		// Type values travel both inside the serialized info and as separate keys.
		// current_user_type here is groupInfo.identity, not defaultLoadType.
		arguments.putInt("current_user_type",
				this.fragment.groupInfo.identity);
		arguments.putInt("current_notify_type",
				this.fragment.groupInfo.notifyType);
		arguments.putInt("current_visible_type",
				this.fragment.groupInfo.visibleState);
		arguments.putInt("current_group_type", this.fragment.groupInfo.groupType);
		arguments.putLong("mUserId", this.fragment.mUserId);
		// Both from-chat flags are always false on this path.
		arguments.putBoolean("fromChat", false);
		arguments.putBoolean("fromChatToSetting", false);
		LbsGroupProfileSettingFragmentProxy.launch(
				this.fragment.getBaseActivity(), arguments);
	}

}
