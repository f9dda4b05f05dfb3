/*
 * Sync checkbox listener that writes each reported checked value back onto that same checkbox,
 * whose state the writer thread later reads to decide whether birthdays are imported.
 */
package com.meltavex.mini.android.friends;

import android.widget.CompoundButton;

class ImportFriendsHeadImageFragment$1
  implements CompoundButton.OnCheckedChangeListener
{
  private ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$1(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    ImportFriendsHeadImageFragment.getSyncCheckBox(this.fragment).setChecked(isChecked);
  }
}
