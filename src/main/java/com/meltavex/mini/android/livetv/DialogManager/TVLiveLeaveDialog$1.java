/*
 * Click handler for the confirm button. It reads the dialog's confirmListener at click time and
 * does nothing while that is null.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.view.View;

class TVLiveLeaveDialog$1 implements View.OnClickListener {
	private TVLiveLeaveDialog dialog;

	TVLiveLeaveDialog$1(TVLiveLeaveDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (this.dialog.confirmListener != null)
			this.dialog.confirmListener.onClick(v);
	}
}
