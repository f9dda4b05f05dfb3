/*
 * Negative-button listener attached to the cancel confirmation dialog that
 * CancelActivityClickListener builds.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

class CancelDialogNoListener implements View.OnClickListener
{
	private CancelActivityClickListener owner;
	CancelDialogNoListener(CancelActivityClickListener owner)
	{
		
	}
	@Override
	public void onClick(View v)
	{
		
	}
}
