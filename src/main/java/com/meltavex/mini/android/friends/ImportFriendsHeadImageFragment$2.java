/*
 * Click listener for the clickable span in the tip text; it opens
 * ImportFriendsHeadImageSettingFragment through the fragment's activity with no arguments.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ImportFriendsHeadImageFragment$2
  implements View.OnClickListener
{
  private ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$2(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.activity.startFragment(ImportFriendsHeadImageSettingFragment.class, null, null);
  }
}
