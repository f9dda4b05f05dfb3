/*
 * Runnable posted to the UI thread after error code 27100 that sends the host activity back
 * through goBack.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

final class LbsGroupInfoFragment$11$1 implements Runnable {
	private LbsGroupInfoFragment$11 outer;

	LbsGroupInfoFragment$11$1(LbsGroupInfoFragment$11 outer) {
		this.outer = outer;
	}

	public void run() {
		this.outer.fragment.activity.goBack();
	}
}
