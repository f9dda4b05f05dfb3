/*
 * Click handler that opens the settings fragment inside the generic host activity and passes the
 * fragment's profile model as a serializable argument under the key "model".
 */
package com.meltavex.mini.android.profile.oct;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class UserGroupsFragment2015$3 implements View.OnClickListener {
	private UserGroupsFragment2015 fragment;

	UserGroupsFragment2015$3(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
        final Bundle args = new Bundle();
        // profileModel is read when the click happens, so the model passed is whatever the
        // fragment holds at that moment.
        args.putSerializable("model", this.fragment.profileModel);

        TerminalIAcitvity.showFragment(fragment.mActivity, SettingFragment.class, args, null);
	}
}
