/*
 * Broadcast receiver tied to one LbsGroupInfoFragment that refreshes it whenever a broadcast
 * arrives. The context and intent are never read, so every broadcast it is registered for has the
 * same effect.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LbsGroupInfoFragment$2 extends BroadcastReceiver {
	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$2(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}


/**
 * <p>收到广播后，尝试刷新界面。
 * 如果当前仍然位于群界面，则直接刷新，否则采用另一种刷新方式。</p>
 * 
 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The check tests only the type, not the instance, so any LbsGroupInfoFragment in front
		// takes the direct refresh.
		if (this.fragment.activity.getCurrentFragment() instanceof LbsGroupInfoFragment) {
			LbsGroupInfoFragment.refreshInfo(this.fragment, true);
		} else {
			LbsGroupInfoFragment.refreshFallback(this.fragment, true);
		}
	}
}
