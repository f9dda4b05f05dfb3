/*
 * Hides the loading indicator in whichever mode loadState records; while the state is still 0
 * nothing was shown, so it does nothing.
 */
package com.meltavex.mini.android.friends.nearby;

class BaseNearbyUserFragment$2 implements Runnable
{
	private BaseNearbyUserFragment fragment;

	BaseNearbyUserFragment$2(BaseNearbyUserFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		switch (this.fragment.loadState)
		{
		case 1:
			// The isShowing check skips dismissing a dialog that is already closed.
			if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing()))
				this.fragment.progressDialog.dismiss();
			return;
		case 2:
			this.fragment.dismissProgressBar();
			return;
		default:
			return;
		}
	}
}
