/*
 * Click listener for the title icon built in createLeftView; it opens
 * ImportFriendsHeadImageSettingFragment with no arguments, like the tip-text link.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ImportFriendsHeadImageFragment$5
  implements View.OnClickListener
{
  private ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$5(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.activity.startFragment(ImportFriendsHeadImageSettingFragment.class, null, null);
  }
}
