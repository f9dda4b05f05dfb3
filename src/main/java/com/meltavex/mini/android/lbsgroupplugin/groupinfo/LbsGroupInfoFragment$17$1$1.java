/*
 * Cancel-button listener for the copy dialog that LbsGroupInfoFragment$17$1 builds; its onClick
 * body is empty.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

final class LbsGroupInfoFragment$17$1$1 implements View.OnClickListener {
	private LbsGroupInfoFragment$17$1 outer;

	LbsGroupInfoFragment$17$1$1(LbsGroupInfoFragment$17$1 outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
	}
}
