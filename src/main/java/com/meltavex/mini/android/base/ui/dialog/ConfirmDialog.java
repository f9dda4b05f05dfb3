/*
 * Two-button confirm dialog set up by chained with... calls before it is shown; onCreate then
 * inflates the layout and copies the stored title, button texts and listeners onto the views, so
 * values set after the first creation are not applied.
 */
package com.meltavex.mini.android.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class ConfirmDialog extends Dialog {
	private TextView titleView;
	private TextView confirmButton;
	private TextView cancelButton;

	private String cancelText;
	private String confirmText;
	private String titleText;

	private View.OnClickListener cancelListener;
	private View.OnClickListener confirmListener;

	public ConfirmDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	
	/**
	 * Private, so code outside this class always gets the dismissing cancel default.
	 */
	private ConfirmDialog withCancelListener(View.OnClickListener listener) {
		this.cancelListener = listener;
		return this;
	}
	
	public final ConfirmDialog withConfirmListener(View.OnClickListener listener) {
		this.confirmListener = listener;
		return this;
	}
	
	public final ConfirmDialog withTitle(String title) {
		this.titleText = title;
		return this;
	}

	public final ConfirmDialog withCancelText(String text) {
		this.cancelText = text;
		return this;
	}
	
	public final ConfirmDialog withConfirmText(String text) {
		this.confirmText = text;
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.common_confirm_dialog);
		
		titleView = (TextView) findViewById(R.id.dialogText);
		cancelButton = (TextView) findViewById(R.id.dialog_cancel);
		confirmButton = (TextView) findViewById(R.id.dialog_confirm);

		titleView.setText(titleText);
		cancelButton.setText(cancelText);
		confirmButton.setText(confirmText);

		// Without a cancel listener the cancel button just dismisses the dialog.
		cancelButton.setOnClickListener(cancelListener == null ? new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ConfirmDialog.this.dismiss();
			}
		} : cancelListener);
		// No default here: confirm does not dismiss unless the given listener does, and with none
		// set a click does nothing.
		confirmButton.setOnClickListener(confirmListener);
	}

}
