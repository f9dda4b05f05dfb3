/*
 * Click listener wired by the detail fragment as the negative button of the calendar sync dialog.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

class CalendarCancelListener implements View.OnClickListener
{
	private LbsGroupActivityDetailFragment fragment;
	CalendarCancelListener(LbsGroupActivityDetailFragment fragment)
	{
		
	}
	@Override
	public void onClick(View v)
	{
		
	}
}
