/*
 * A LiveRoomDialog whose init inflates its layout and wires one button to dismiss the dialog; the
 * constructor passes only the activity up to LiveRoomDialog.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.widget.Button;

import com.meltavex.mini.android.live.manager.LiveRoomDialog;

class BaseLiveRoomFragment$24$1 extends LiveRoomDialog {

	private BaseLiveRoomFragment$24 outer;

	@Override
	public final void init() {
		setContentView(2131427838);
		((Button) findViewById(2131301302)).setOnClickListener(new BaseLiveRoomFragment$24$1$1(this));
	}

	BaseLiveRoomFragment$24$1(BaseLiveRoomFragment$24 basefragmente,
			Activity activity1) {
		super(activity1);
	}
}
