/*
 * Click handler that starts a collect of the item's link through startShare, passing type 6, the
 * item's source, owner and URL, and the collect label strings.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class ProfileShareLink$4 implements View.OnClickListener
{
  private ProfileShareLink link;

  ProfileShareLink$4(ProfileShareLink profileShareLink)
  {
    this.link = profileShareLink;
  }

  @Override
  public void onClick(View v)
  {
    this.link.startShare(VarComponent.getRootActivity(), 6, this.link.mItem.getSourceId(), this.link.mItem.getOwnerId(), this.link.mItem.getUrl(), "收藏链接", "收藏");
  }
}
