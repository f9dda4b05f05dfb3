/*
 * A dialog that shows the current user's name and id, lets the user pick between two check icons
 * and hands the confirm click to a caller-supplied listener. onCreate inflates the layout, fills
 * the text from the static Variables fields and routes every clickable view to onClick. onClick
 * either dismisses, flips paySelected and swaps the icon images, or forwards to confirmListener.
 * Callers read the choice through isPaySelected.
 */
package com.meltavex.mini.android.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;

public class FirstPayDialog extends Dialog implements
		android.view.View.OnClickListener {
	private TextView userNameView;
	private TextView userIdView;
	private ImageView checkIconYes;
	private ImageView checkIconNo;

	/**
	 * False until one of the check icons is tapped.
	 */
	private boolean paySelected;
	private View.OnClickListener confirmListener;

	public FirstPayDialog(Context context) {
		super(context, R.style.base_dialog);
	}

	public final boolean isPaySelected() {
		return paySelected;
	}

	/**
	 * Each check icon sets paySelected and gives one icon the selected drawable and the other the
	 * unselected one, so only one looks chosen. The confirm button does not dismiss; the listener
	 * decides that.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.award_close:
			dismiss();
			break;

		case R.id.subscribe_prompt_check_no:
			paySelected = true;
			checkIconYes
					.setImageResource(R.drawable.anonymity_private_image_selectyes);
			checkIconNo
					.setImageResource(R.drawable.anonymity_private_image_selectno);
			break;

		case R.id.subscribe_prompt_check_yes:
			paySelected = false;
			checkIconYes
					.setImageResource(R.drawable.anonymity_private_image_selectno);
			checkIconNo
					.setImageResource(R.drawable.anonymity_private_image_selectyes);
			break;
		case R.id.dialog_button_ensure:
			if (confirmListener != null) {
				confirmListener.onClick(v);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_subscibe_prompt);
		findViewById(R.id.award_close).setOnClickListener(this);
		userNameView = (TextView) findViewById(R.id.subscribe_prompt_user_name);
		// Name and id are read once here, so later changes to Variables do not show until a new
		// dialog is created.
		userNameView.setText(Variables.user_name);

		userIdView = (TextView) findViewById(R.id.subscribe_prompt_user_id);
		userIdView.setText("(" + Variables.user_id + ")");

		checkIconYes = (ImageView) findViewById(R.id.subscribe_prompt_check_yes);
		checkIconYes.setOnClickListener(this);

		checkIconNo = (ImageView) findViewById(R.id.subscribe_prompt_check_no);
		checkIconNo.setOnClickListener(this);
		findViewById(R.id.dialog_button_ensure).setOnClickListener(this);
	}
	
	/**
	 * The listener is read at click time, so it may be set before or after show.
	 */
	public final FirstPayDialog setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
		return this;
	}
}
