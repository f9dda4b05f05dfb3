/*
 * Runnable run on the UI thread that enables the refuse and agree buttons of the join-request row
 * again once the server has replied.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

class LBSGroupSysMsgAdapter$3$1$1 implements Runnable {
	private LBSGroupSysMsgAdapter$3$1 outer;

	LBSGroupSysMsgAdapter$3$1$1(LBSGroupSysMsgAdapter$3$1 outer2) {
		this.outer = outer2;
	}

	public void run() {
		this.outer.outer.holder.refuseButton.setEnabled(true);
		this.outer.outer.holder.agreeButton.setEnabled(true);
	}
}
