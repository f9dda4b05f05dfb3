/*
 * Click listener for the center title view; it routes to handleBack, so a tap behaves like the
 * back key, confirm dialog included.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ImportFriendsHeadImageFragment$4
  implements View.OnClickListener
{
  private ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$4(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.handleBack();
  }
}
