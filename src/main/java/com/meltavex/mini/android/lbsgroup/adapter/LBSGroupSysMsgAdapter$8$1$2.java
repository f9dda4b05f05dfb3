/*
 * Runnable run on the UI thread after a type-8 refusal succeeds. It hides the agree button and
 * gives the refuse button the style and text that bindSysMsgHolder uses for accept state 3.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;

class LBSGroupSysMsgAdapter$8$1$2 implements Runnable {
	private LBSGroupSysMsgAdapter$8$1 outer;

	LBSGroupSysMsgAdapter$8$1$2(LBSGroupSysMsgAdapter$8$1 outer2) {
		this.outer = outer2;
	}

	public void run() {
		this.outer.outer.holder.agreeButton.setVisibility(View.GONE);
		this.outer.outer.holder.refuseButton
				.setTextAppearance(this.outer.outer.adapter.mContext,
						2131821033);
		this.outer.outer.holder.refuseButton
				.setText(2131756148);
	}
}
