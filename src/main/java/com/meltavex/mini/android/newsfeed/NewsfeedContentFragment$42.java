/*
 * Click handler that opens the phone input screen through InputPhoneFragmentLogB.startWithTabs,
 * passing the fragment's activity, the fixed arguments 1, 0 and 1, and the source tag desktop.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;

class NewsfeedContentFragment$42
  implements View.OnClickListener
{
  NewsfeedContentFragment fragment;

  NewsfeedContentFragment$42(NewsfeedContentFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    InputPhoneFragmentLogB.startWithTabs(this.fragment.activity, 1, 0, 1, "desktop");
  }
}
