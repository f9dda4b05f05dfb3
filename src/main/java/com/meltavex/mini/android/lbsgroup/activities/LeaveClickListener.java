/*
 * Leave button handler that StateRefreshTask installs for joined users. It shows a yes/no dialog
 * whose positive button runs LeaveConfirmListener and whose negative button runs
 * LeaveCancelListener.
 */
package com.meltavex.mini.android.lbsgroup.activities;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class LeaveClickListener implements View.OnClickListener
{
	final StateRefreshTask owner;
	LeaveClickListener(StateRefreshTask owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		// A new dialog is built on every click.
		RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(owner.fragment.getBaseActivity()).setTitle("\u662f\u5426\u9000\u51fa\u6d3b\u52a8")
				.setPositiveButton("\u662f", new LeaveConfirmListener(this))
				.setNegativeButton("\u5426", new LeaveCancelListener(this)).create();
		dialog.show();
	}


}
