/*
 * Click listener on bottomBarText, attached only for load types 1 and 2, that calls
 * openEditFragment on the fragment.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

final class LbsGroupInfoFragment$17$2 implements View.OnClickListener {
	private LbsGroupInfoFragment$17 outer;

	LbsGroupInfoFragment$17$2(LbsGroupInfoFragment$17 outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		outer.fragment.openEditFragment();
	}
}
