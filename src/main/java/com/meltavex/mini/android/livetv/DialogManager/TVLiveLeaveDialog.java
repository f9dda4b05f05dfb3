/*
 * Confirmation dialog with confirm and cancel text buttons inflated from one layout. The
 * constructor inflates the view and wires both buttons to forwarding handlers, which look up
 * confirmListener and cancelListener only when clicked, so the setters work any time before a
 * click. onCreate then installs the inflated view as the dialog content. show and dismiss depend
 * on the kind of context the dialog was built with.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class TVLiveLeaveDialog extends Dialog {
	private Context mContext;
	private LayoutInflater mInflater;
	private View contentView;
	private TVLiveLeaveDialog$BinderOnClickListener cancelCallback;
	private TVLiveLeaveDialog$BinderOnClickListener confirmCallback;
	private TextView cancelButton;
	private TextView confirmButton;
	private TVLiveLeaveDialog$Binder binder;
	/**
	 * Package-private so the forwarding click handlers can read them; a null listener makes its
	 * button's click do nothing.
	 */
	View.OnClickListener cancelListener;
	View.OnClickListener confirmListener;

	/**
	 * The inflater comes from the application context, not the dialog's context. The layout is
	 * built here, before onCreate, so the button fields are ready as soon as the constructor
	 * returns.
	 */
	public TVLiveLeaveDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		this.mInflater = ((LayoutInflater) RenrenApplication.getContext()
				.getSystemService("layout_inflater"));

		this.contentView = this.mInflater.inflate(R.layout.tv_live_leave_tips,
				null);

		this.confirmButton = ((TextView) this.contentView
				.findViewById(R.id.tv_live_confirm_text));

		this.cancelButton = ((TextView) this.contentView
				.findViewById(R.id.tv_close_cancel_text));

		this.confirmButton.setOnClickListener(new TVLiveLeaveDialog$1(this));
		this.cancelButton.setOnClickListener(new TVLiveLeaveDialog$2(this));
	}

	/**
	 * Showing only happens for an Activity context that is not finishing; dismissing happens for
	 * any Activity context. With any other context both calls do nothing.
	 */
	public void dismiss() {
		if ((mContext instanceof Activity)) {
			super.dismiss();
		}
	}

	/**
	 * Rebuilds the content view and both button fields with the given inflater, then rewires the
	 * buttons the same way the constructor does.
	 */
	private void inflateContent(LayoutInflater inflate) {
		this.contentView = inflate.inflate(R.layout.tv_live_leave_tips, null);
		this.confirmButton = ((TextView) this.contentView
				.findViewById(R.id.tv_live_confirm_text));
		this.cancelButton = ((TextView) this.contentView
				.findViewById(R.id.tv_close_cancel_text));

		this.confirmButton.setOnClickListener(new TVLiveLeaveDialog$1(this));
		this.cancelButton.setOnClickListener(new TVLiveLeaveDialog$2(this));
	}

	public final void setCancelClickListener(View.OnClickListener listener) {
		this.cancelListener = listener;
	}

	public final void setConfirmClickListener(View.OnClickListener listener) {
		this.confirmListener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.contentView);
	}

	public void show() {
		if ((this.mContext instanceof Activity)
				&& (!((Activity) this.mContext).isFinishing()))
			super.show();
	}
}
