/*
 * Holds the room's root layout and its fragment, and takes the activity from the fragment.
 * wrapInputLayoutInScrollView swaps the input layout for a ScrollView at the same child index and
 * with the same layout params, then places the input layout inside it, filling it.
 */
package com.meltavex.mini.android.live.switchOrientation;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.view.LiveInputLayout;

public class LandscapeWorkManager {

	private FrameLayout rootLayout;
	private BaseLiveRoomFragment roomFragment;
	private Activity mActivity;

	private LandscapeWorkManager(FrameLayout rootLayout, BaseLiveRoomFragment roomFragment) {
		this.rootLayout = rootLayout;
		this.roomFragment = roomFragment;
		mActivity = this.roomFragment.liveActivity;
	}

	private void wrapInputLayoutInScrollView() {
		LiveInputLayout view = (LiveInputLayout) rootLayout.findViewById(R.id.lr_room_input_layout);
		// The index is read before removal so the ScrollView takes the same drawing position among
		// the root's children.
		int i = rootLayout.indexOfChild(view);
		rootLayout.removeView(view);
		ScrollView scrollView = new ScrollView(mActivity);
		scrollView.setLayoutParams((FrameLayout.LayoutParams) view.getLayoutParams());
		rootLayout.addView(scrollView, i);
		scrollView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

}
