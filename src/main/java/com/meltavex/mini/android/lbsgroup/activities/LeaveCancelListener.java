/*
 * Negative-button listener for the leave confirmation dialog that LeaveClickListener builds.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

class LeaveCancelListener implements View.OnClickListener
{
	private LeaveClickListener owner;
	LeaveCancelListener(LeaveClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		
	}

}
