/*
 * Click listener that finishes the fragment's hosting activity, which closes the whole screen
 * rather than removing only this fragment.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

class LbsGroupInfoFragment$3 implements View.OnClickListener {

	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$3(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.activity.finish();
	}

}
