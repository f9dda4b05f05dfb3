/*
 * Click handler that logs an operation event and then opens the profile page for the user in the
 * fragment's profile model, tagging the launch with the source value "prof".
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class UserGroupsFragment2015$4 implements View.OnClickListener {
	private UserGroupsFragment2015 fragment;

	UserGroupsFragment2015$4(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		OpLog.forKey("Hp").withSubKey("Aa").submit();

		// uid, specificId and user_name are read at click time, so they reflect whatever profile
		// has been parsed into the model by then.
		ProfileInfoFragment.startProfileActivityWithSource(this.fragment.getHostActivity(), this.fragment.profileModel.uid,
				this.fragment.profileModel.specificId,
				this.fragment.profileModel.user_name, null, "prof");
	}
}
