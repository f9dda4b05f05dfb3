/*
 * On click, moves focus to the top activity's window decor view, taking it away from whichever
 * view held it.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

class FocusListener implements
		android.view.View.OnClickListener {
	
	private ProfileStatus status;
	
	FocusListener(ProfileStatus ths) {
		status = ths;
	}
	
	public void onClick(View view) {
		Variables.getTopActivity().getWindow().getDecorView().requestFocus();
	}
}
