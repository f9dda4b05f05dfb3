/*
 * Item-click listener that forwards only the clicked position to the fragment's selectGridItem.
 * The clicked view and row id are ignored.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;
import android.widget.AdapterView;

class LbsGroupInfoFragment$7 implements AdapterView.OnItemClickListener {

	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$7(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LbsGroupInfoFragment.selectGridItem(this.fragment, position);
	}
}
