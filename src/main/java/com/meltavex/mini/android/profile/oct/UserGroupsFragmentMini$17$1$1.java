/*
 * Click handler that only shows a toast saying the profile can be completed later through the
 * top-right button.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class UserGroupsFragmentMini$17$1$1 implements View.OnClickListener {
    UserGroupsFragmentMini$17$1$1(UserGroupsFragmentMini$17$1 parent) {
    }

    @Override
    public void onClick(View v) {
        Methods.showToast("之后您可以点击本页右上角按钮完善资料!", false);
    }
}
