/*
 * Handles a tap on the title-bar menu. It prepares a yes/no cancel confirmation, then shows an
 * options list from R.array.cancel_group_options. An item click on that list decides whether the
 * confirmation appears.
 */
package com.meltavex.mini.android.lbsgroup.activities;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class CancelActivityClickListener implements View.OnClickListener
{
	final LbsGroupActivityDetailFragment fragment;
	CancelActivityClickListener(LbsGroupActivityDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		// The confirmation is only created here. CancelOptionsClickListener shows it, and only
		// when the first option is picked.
		RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(fragment.getBaseActivity()).setTitle("\u662f\u5426\u53d6\u6d88\u8be5\u6d3b\u52a8\uff1f")
				.setPositiveButton("\u662f", new CancelDialogYesListener(this))
				.setNegativeButton("\u5426", new CancelDialogNoListener(this)).create();
		// The fragment's shared builder is reused on every click, so its title is set to empty
		// before the items are set.
		fragment.dialogBuilder.setTitle("");
		fragment.dialogBuilder.setItems(fragment.getResources().getStringArray(R.array.cancel_group_options),
				new CancelOptionsClickListener(this, dialog));
		fragment.dialogBuilder.create().show();

	}
}
