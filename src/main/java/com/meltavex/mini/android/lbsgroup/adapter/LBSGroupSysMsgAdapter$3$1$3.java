/*
 * Runnable posted on the application handler that dismisses the fragment's progress bar if it is
 * still showing.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

class LBSGroupSysMsgAdapter$3$1$3 implements Runnable {
	private LBSGroupSysMsgAdapter$3$1 outer;

	LBSGroupSysMsgAdapter$3$1$3(LBSGroupSysMsgAdapter$3$1 outer2) {
		this.outer = outer2;
	}

	public void run() {
		if (this.outer.outer.adapter.fragment.isProgressBarShowing())
			this.outer.outer.adapter.fragment.dismissProgressBar();
	}
}
