/*
 * Click handler that behaves like ProfileShareLink$4 and starts a collect of the item's link
 * through startShare; ProfileShareLink caches it as the avatar listener.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class ProfileShareLink$7 implements View.OnClickListener
{
  private ProfileShareLink link;

  ProfileShareLink$7(ProfileShareLink profileShareLink)
  {
    this.link = profileShareLink;
  }

  @Override
  public void onClick(View v)
  {
    this.link.startShare(VarComponent.getRootActivity(), 6, this.link.mItem.getSourceId(), this.link.mItem.getOwnerId(), this.link.mItem.getUrl(), "收藏链接", "收藏");
  }
}
