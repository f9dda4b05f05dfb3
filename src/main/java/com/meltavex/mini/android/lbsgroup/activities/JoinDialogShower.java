/*
 * Shows the fragment's calendar sync dialog on the UI thread after a successful join.
 */
package com.meltavex.mini.android.lbsgroup.activities;

class JoinDialogShower implements Runnable
{
	private JoinResponseHandler owner;
	JoinDialogShower(JoinResponseHandler owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.owner.owner.fragment.syncDialog.show();
	}

}
