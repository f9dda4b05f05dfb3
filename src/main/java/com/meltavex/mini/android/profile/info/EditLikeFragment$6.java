/*
 * Positive-button listener for the cancel dialog: it pops the fragment and discards unsaved edits
 * without sending anything.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditLikeFragment$6 implements View.OnClickListener{
    private EditLikeFragment fragment;
    EditLikeFragment$6(EditLikeFragment fragment){
    	this.fragment=fragment;
    }
	@Override
	public void onClick(View v) {
		fragment.getHostActivity().popFragment();
	}
	}
