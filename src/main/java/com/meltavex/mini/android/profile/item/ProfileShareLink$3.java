/*
 * Click handler that marks the item with click type 2 and only then hands the click to the event's
 * refresh listener.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileShareLink$3 implements View.OnClickListener
{
  private ProfileShareLink link;

  ProfileShareLink$3(ProfileShareLink profileShareLink)
  {
    this.link = profileShareLink;
  }

  @Override
  public void onClick(View v)
  {
    this.link.mItem.setClickType(2);
    this.link.getRefreshListener().onClick(v);
  }
}
