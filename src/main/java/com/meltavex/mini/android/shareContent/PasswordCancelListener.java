/*
 * Cancel button of the blog password dialog. It leaves the shared-blog page by popping the
 * fragment from its BaseActivity, without retrying the load.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;

class PasswordCancelListener implements View.OnClickListener {
    private BlogInfoUpdateTask killer;

    PasswordCancelListener(BlogInfoUpdateTask blogInfoUpdateTask) {
	killer=blogInfoUpdateTask;
    }

    @Override
    public void onClick(View v) {
	((BaseActivity) killer.listener.fragment.mActivity).popFragment();
    }
}
