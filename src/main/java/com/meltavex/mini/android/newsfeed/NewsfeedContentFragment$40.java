/*
 * Click handler for the name change guide dialog: it dismisses the dialog, clears
 * showNameChangeGuide, logs key Zo with action Aa, and opens ProfileNameChangeFragment in
 * TerminalIAcitvity. It passes a Bundle that holds the current user's id and name and an
 * is_from_guide flag set to true.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileNameChangeFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;

class NewsfeedContentFragment$40 implements
	View.OnClickListener {
    private NewsfeedContentFragment newsfeedContentFragment2;

    NewsfeedContentFragment$40(NewsfeedContentFragment newsfeedContentFragment) {
	this.newsfeedContentFragment2 = newsfeedContentFragment;

    }

    public void onClick(View v) {
	this.newsfeedContentFragment2.nameChangeDialog.dismiss();
	this.newsfeedContentFragment2.showNameChangeGuide = false;
	OpLog.forKey("Zo").action("Aa").submit();
	Bundle userProfileNameChangeCustom = new Bundle();
	// Both values come from the global Variables at click time, so they describe whichever user is
	// logged in when the click happens.
	userProfileNameChangeCustom.putLong("uid", Variables.user_id);
	userProfileNameChangeCustom
		.putString("name", Variables.user_name);
	userProfileNameChangeCustom.putBoolean("is_from_guide", true);
	TerminalIAcitvity.startFragment(newsfeedContentFragment2.getBaseActivity(),
			ProfileNameChangeFragment.class,
			userProfileNameChangeCustom);
    }
}
