/*
 * Click handler for the title bar action button that picks one of three outcomes from the helper's
 * profile model.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;

class Profile2016TitleBarHelper$2 implements View.OnClickListener {
    private Profile2016TitleBarHelper helper;

    Profile2016TitleBarHelper$2(Profile2016TitleBarHelper helper) {
	this.helper = helper;
    }

    @Override
    public void onClick(View view) {
	// On the user's own profile, this opens the settings fragment with the whole profile model
	// passed under the "model" key.
	if (helper.profile.uid == Variables.user_id) {
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("model", helper.profile);
	    TerminalIAcitvity.showFragment(helper.titleBarLayout
		    .getContext(), SettingFragment.class, bundle, null);
	    return;
	}
	// On someone else's profile with a non-empty name, the activity finishes with result -1
	// (Activity.RESULT_OK) and the name in "user_new_name", so the caller gets it back.
	if (!TextUtils.isEmpty(helper.profile.user_name)) {
	    Intent intent = new Intent();
	    intent.putExtra("user_new_name", helper.profile.user_name);
	    helper.activity.setResult(-1, intent);
	    helper.activity.finish();
	    return;
	}
	// A null or empty name just navigates back through the activity.
	helper.activity.goBack();
    }
}
