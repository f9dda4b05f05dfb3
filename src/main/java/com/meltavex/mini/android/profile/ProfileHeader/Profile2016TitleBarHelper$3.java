/*
 * Click handler for the text beside the name. On the user's own profile it opens the profile-info
 * screen with the model's id, image URLs, name and vip state. On another user's profile it opens
 * the details screen, but only when the helper's fragment is a ProfileFragment2016.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.view.View;

import com.meltavex.mini.android.profile.ProfileDetailsInfoFragment;
import com.meltavex.mini.android.profile.info.ProfileInfo2016Fragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class Profile2016TitleBarHelper$3 implements View.OnClickListener {
    private Profile2016TitleBarHelper helper;

    Profile2016TitleBarHelper$3(Profile2016TitleBarHelper helper) {
	this.helper = helper;
    }

    @Override
    public void onClick(View view) {
	if (helper.profile.uid == Variables.user_id) {
	    // An operation event is logged before navigating, with the key and action codes passed
	    // through as given.
	    OpLog.forKey("Hp").withAction("Aa").submit();
	    ProfileInfo2016Fragment.show(helper.titleBarLayout
		    .getContext(), helper.profile.uid, helper.profile.largeUrl,
		    helper.profile.user_name, helper.profile.mainUrl,
		    helper.profile.liveVipState, null, "prof");
	    return;
	}
	// The fragment field is only assigned by setFragment, so while it is null a click on another
	// user's profile does nothing.
	if (helper.fragment != null
		&& helper.fragment instanceof ProfileFragment2016) {
	    OpLog.forKey("Db").withAction("Ab").submit();
	    ProfileDetailsInfoFragment.launch(helper.titleBarLayout
		    .getContext(), helper.profile.uid, helper.profile.largeUrl,
		    helper.profile.user_name, helper.profile.mainUrl,
		    null);
	}
    }
}
