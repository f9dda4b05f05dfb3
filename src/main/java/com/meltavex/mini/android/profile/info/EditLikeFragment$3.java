/*
 * Click listener for the title bar's done button; it starts a save through saveInfo.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditLikeFragment$3 implements View.OnClickListener{
    private EditLikeFragment fragment;
    EditLikeFragment$3(EditLikeFragment fragment){
    	this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
		fragment.saveInfo();
	}
}
