/*
 * Back button listener: it hides the keyboard, then pops the fragment when every field still
 * matches the stored text, otherwise asks whether to cancel.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditLikeFragment$4 implements View.OnClickListener{
    private EditLikeFragment fragment;
    EditLikeFragment$4(EditLikeFragment fragment){
    	this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
		fragment.hideKeyboard();
		if(fragment.isChanged()){
			fragment.getHostActivity().popFragment();
		} else{
			fragment.showCancelDialog();
		}
	}
}
