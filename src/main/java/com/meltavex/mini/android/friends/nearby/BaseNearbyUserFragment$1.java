/*
 * Shows a loading indicator for a BaseNearbyUserFragment when run on the UI thread. On the first
 * run, while loadState is 0, it chooses a mode once and stores it. If the root view is a
 * ViewGroup, the indicator goes inside it (state 2); otherwise a ProgressDialog is created (state
 * 1).
 */
package com.meltavex.mini.android.friends.nearby;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

class BaseNearbyUserFragment$1 implements Runnable
{
	private BaseNearbyUserFragment fragment;
	private String message;

	BaseNearbyUserFragment$1(BaseNearbyUserFragment fragment, String message)
	{
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run()
	{
		// Later runs skip this block and reuse the stored mode.
		if (this.fragment.loadState == 0)
		{
			View view = this.fragment.rootView;
			// instanceof is false for null, so a missing root view also takes the dialog branch.
			if ((view != null) && (view instanceof ViewGroup))
			{
				this.fragment.attachToContainer((ViewGroup)view);
				this.fragment.loadState = 2;
			}
			else
			{
				this.fragment.progressDialog = new ProgressDialog(this.fragment.getHostActivity());
				this.fragment.loadState = 1;
			}
		}
		switch (this.fragment.loadState)
		{
		case 1:
			if (this.fragment.progressDialog != null)
			{
				// The message is null when this runnable comes from showLoading.
				this.fragment.progressDialog.setMessage(this.message);
				this.fragment.progressDialog.show();
			}
			return;
		case 2:
			this.fragment.showProgressBar();
			return;
		default:
			return;
		}
	}
}
