/*
 * Touch listener for the keyboard area: any touch calls the owning fragment's
 * keyboardUtil.showKeyboard and returns true, so the touch is consumed there.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.MotionEvent;
import android.view.View;

class RewardBasePasswordFragment$1 implements View.OnTouchListener {
	private RewardBasePasswordFragment fragment;
	RewardBasePasswordFragment$1(RewardBasePasswordFragment fragment){
		this.fragment =fragment;
	}
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				fragment. keyboardUtil.showKeyboard();
				return true;
			}
};
