/*
 * Handler for a save outcome: it dismisses the progress dialog, then pops the fragment on message
 * code 0; any other code keeps the fragment open.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Handler;
import android.os.Message;

class EditLikeFragment$1 extends Handler{
    private EditLikeFragment fragment;
    EditLikeFragment$1(EditLikeFragment fragment){
    	this.fragment=fragment;
    }
    @Override
    public void handleMessage(Message msg) {
		fragment.dismissProgress();
		if (msg.what == 0) {
			fragment.hideKeyboard();
			fragment.getHostActivity().popFragment();
		}else {
			fragment.hideKeyboard();
			fragment.dismissProgress();
		}
	};
};
