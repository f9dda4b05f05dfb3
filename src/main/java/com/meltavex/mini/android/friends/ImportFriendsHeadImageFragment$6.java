/*
 * Negative-button listener of the leave-confirm dialog; its click body is empty, so the import
 * keeps running.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ImportFriendsHeadImageFragment$6
  implements View.OnClickListener
{
	private ImportFriendsHeadImageFragment fragment;

	ImportFriendsHeadImageFragment$6(ImportFriendsHeadImageFragment fragment)
	{
	}

	@Override
	public void onClick(View view)
	{
	}
}
