/*
 * Builder that makes TVLiveLeaveDialog instances bound to the context given at construction. Both
 * create and setMessageRes return a new dialog with the default dialog style on every call, so
 * nothing is cached here. The dialog is configured afterwards through its own setters.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.meltavex.mini.android.R;

public class TVLiveLeaveDialog$Builder {
	private TVLiveLeaveDialog$BinderOnClickListener confirmCallback;
	private TVLiveLeaveDialog$BinderOnClickListener cancelCallback;
	private View.OnClickListener mPositiveClickListener;
	private View.OnClickListener mNegativeClickListener;
	private Context mContext;
	private DialogInterface.OnCancelListener mOnCancelListener;

	public TVLiveLeaveDialog$Builder(Context context) {
		this.mContext = context;
	}

	@SuppressLint({ "Override" })
	public final TVLiveLeaveDialog create() {
		return new TVLiveLeaveDialog(this.mContext, R.style.Dialog_Style);
	}

	// The given resource id is ignored; the dialog always uses the default style
	public final TVLiveLeaveDialog setMessageRes(int resId) {
		return new TVLiveLeaveDialog(this.mContext, R.style.Dialog_Style);
	}
}
