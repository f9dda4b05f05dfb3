/*
 * Copy-button listener that puts membersCountView's current text on the system clipboard.
 * LbsGroupInfoFragment$17 fills that view with groupInfo.groupNumber.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.text.ClipboardManager;
import android.view.View;

final class LbsGroupInfoFragment$17$1$2 implements View.OnClickListener {
	private LbsGroupInfoFragment$17$1 outer;

	LbsGroupInfoFragment$17$1$2(LbsGroupInfoFragment$17$1 outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		((ClipboardManager) this.outer.outer.fragment.activity.getSystemService("clipboard")).setText(this.outer.outer.fragment.membersCountView.getText());
	}
}
