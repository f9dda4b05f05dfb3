/*
 * Click handler for the sign-in banner that submits an OpLog event and opens NewUserSignInActivity
 * for a result.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.newuser.view.NewUserSignInActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;

class UserGroupsFragment2015$2$1$1 implements View.OnClickListener {
    private UserGroupsFragment2015$2$1 parent;

    UserGroupsFragment2015$2$1$1(UserGroupsFragment2015$2$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Xm").withSubKey("Ba").submit();
        // Because the fragment starts the activity, the result comes back to the fragment's
        // onActivityResult with requestCodeAdClose as the request code.
        this.parent.parent.fragment
                .startActivityForResult(new Intent(
                                this.parent.parent.fragment.mActivity,
                                NewUserSignInActivity.class),
                        this.parent.parent.fragment.requestCodeAdClose);
    }
}
