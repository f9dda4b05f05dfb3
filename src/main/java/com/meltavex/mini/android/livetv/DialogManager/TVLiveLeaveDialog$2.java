/*
 * Click handler for the cancel button. It reads the dialog's cancelListener at click time and does
 * nothing while that is null.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.view.View;

class TVLiveLeaveDialog$2 implements View.OnClickListener {
	private TVLiveLeaveDialog dialog;

	TVLiveLeaveDialog$2(TVLiveLeaveDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (this.dialog.cancelListener != null)
			this.dialog.cancelListener.onClick(v);
	}
}
