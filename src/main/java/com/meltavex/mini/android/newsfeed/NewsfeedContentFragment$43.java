/*
 * Click listener that starts InputPhoneFragmentLogB with tabs from the fragment's activity,
 * passing fixed numeric arguments and the tag "desktop".
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;

class NewsfeedContentFragment$43
  implements View.OnClickListener
{
  private NewsfeedContentFragment fragment;

  NewsfeedContentFragment$43(NewsfeedContentFragment newsfeedContentFragment)
  {
    this.fragment = newsfeedContentFragment;
  }

  @Override
  public void onClick(View v)
  {
    InputPhoneFragmentLogB.startWithTabs(this.fragment.activity, 1, 0, 1, "desktop");
  }
}
