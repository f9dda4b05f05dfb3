/*
 * Item-click handler for the cancel options list. Picking the first entry shows the prepared
 * confirmation dialog; any other position does nothing.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class CancelOptionsClickListener implements AdapterView.OnItemClickListener
{

	private CancelActivityClickListener owner;

	private RenrenConceptDialog dialog;
	CancelOptionsClickListener(CancelActivityClickListener owner, RenrenConceptDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is the first entry of R.array.cancel_group_options.
		if (position == 0)
		{
			dialog.show();
		}
	}
}
