/*
 * Keeps at most one leave dialog and one over dialog, building each lazily on its first show and
 * reusing it afterwards. Both show methods dismiss a visible leave dialog first, so the two are
 * not stacked. showOverDialog also dismisses its own dialog before showing it again.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.R;

public class TVDialogHelper {
	private TVLiveOverDialog overDialog = null;
	private TVLiveLeaveDialog leaveDialog = null;

	public final void showLeaveDialog(Activity activity,
			View.OnClickListener cancelListener,
			View.OnClickListener confirmListener, boolean close) {
		dismissLeaveDialog();

		boolean cancelable = false;
		int themeResId = R.style.Dialog_Style;

		// Listeners are attached only when the dialog is first built. On later calls the dialog is
		// reused, and the listeners passed in are not applied.
		if (leaveDialog == null) {
			leaveDialog = new TVLiveLeaveDialog$Builder(activity)
					.setMessageRes(themeResId);
			leaveDialog.setCanceledOnTouchOutside(cancelable);
			leaveDialog
					.setCancelClickListener(cancelListener);
			leaveDialog
					.setConfirmClickListener(confirmListener);
		}

		leaveDialog.show();
	}

	public final void showOverDialog(Context context,
			String name, boolean end, TVLiveOverDialog$TVLiveOverResponse response) {
		boolean cancelable = false;
		int themeResId = R.style.Dialog_Style;

		dismissLeaveDialog();
		dismissOverDialog();

		// As with the leave dialog, the reused dialog keeps the name and response from the first
		// call.
		if (overDialog == null) {
			overDialog = new TVLiveOverDialog$Builder(context).
					create(themeResId, name);
			overDialog.setOverResponse(response);
			overDialog.setCanceledOnTouchOutside(cancelable);
			// The back key closes through the response callback
			overDialog.setOnKeyListener(new TVDialogHelper$1(this, response));
		}

		overDialog.show();
	}

	public final void dismissOverDialog() {
		if (overDialog != null && overDialog.isShowing()) {
			overDialog.dismiss();
		}

	}

	public final void dismissLeaveDialog() {
		if ((leaveDialog != null) && (leaveDialog.isShowing()))
			leaveDialog.dismiss();
	}
}
