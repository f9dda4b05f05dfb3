/*
 * Runnable that sends the hosting activity back. DetailResponseHandler posts it to the UI thread
 * when a detail reply carries an error that is not general.
 */
package com.meltavex.mini.android.lbsgroup.activities;

class ActivityMissingTask implements Runnable
{
	private DetailResponseHandler owner;
	ActivityMissingTask(DetailResponseHandler owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.fragment.activity.goBack();
	}
}
