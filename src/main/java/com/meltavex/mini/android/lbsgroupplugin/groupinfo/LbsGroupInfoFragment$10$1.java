/*
 * Runnable that shows the server's summary text in a one-button dialog. LbsGroupInfoFragment$10
 * posts it to the UI thread when the response code is not 1.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

final class LbsGroupInfoFragment$10$1 implements Runnable {
	private String message;
	private LbsGroupInfoFragment$10 outer;

	LbsGroupInfoFragment$10$1(LbsGroupInfoFragment$10 outer, String message) {
		this.outer = outer;
		this.message = message;
	}

	public void run() {
		// The dialog is set so that touches outside it do not cancel it.
		new RenrenConceptDialog$Builder(outer.fragment.activity)
				.setMessage(message)
				.setNegativeButton(R.string.common_btn_know,
						new LbsGroupInfoFragment$10$1$1(this))
				.setCanceledOnTouchOutside(false).create().show();
	}
}
