/*
 * Click listener that opens SignatureFullScreenActivity to show the group introduction at full
 * screen.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

import com.meltavex.mini.android.profile.SignatureFullScreenActivity;

final class LbsGroupInfoFragment$16 implements View.OnClickListener {
	private LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$16(LbsGroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// A fixed target id of 0 is passed along with the introduction text, which is read at
		// click time.
		Long local1TargetID = new Long(0L);
		// Shows the introduction as it currently appears in introEditView, not
		// groupInfo.groupDescription.
		String str = this.fragment.introEditView.getText().toString();
		SignatureFullScreenActivity.start(this.fragment.activity, local1TargetID, str);
	}
}
