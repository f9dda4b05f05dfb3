/*
 * Hides the fragment's progress bar on the UI thread. DetailResponseHandler posts it after every
 * reply.
 */
package com.meltavex.mini.android.lbsgroup.activities;

class ListStopTask implements Runnable
{
	private DetailResponseHandler owner;
	ListStopTask(DetailResponseHandler owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.fragment.dismissProgressBar();
	}
}
