/*
 * Opens the labelled live list for the fragment's tag: a click packs the current tagName and tagId
 * into a Bundle and starts LiveFragmentWithLabel from the base activity.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

class BaseLiveRoomFragment$2 implements View.OnClickListener {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$2(BaseLiveRoomFragment baseliveroomfragment) {
		fragment = baseliveroomfragment;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("tagName", fragment.tagName);
		bundle.putInt("tagId", fragment.tagId);
		LiveFragmentWithLabel.start(fragment.getBaseActivity(), bundle);
	}
}
