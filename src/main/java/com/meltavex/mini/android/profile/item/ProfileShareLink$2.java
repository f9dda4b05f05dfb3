/*
 * Click handler that starts a share of the item's link through the event's startShare, passing
 * type 6, the item's source, owner and URL, and two label strings.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class ProfileShareLink$2 implements View.OnClickListener
{
  private ProfileShareLink link;

  ProfileShareLink$2(ProfileShareLink link)
  {
    this.link = link;
  }

  @Override
  public void onClick(View v)
  {
    this.link.startShare(VarComponent.getRootActivity(), 6, this.link.mItem.getSourceId(), this.link.mItem.getOwnerId(), this.link.mItem.getUrl(), "分享链接", "分享");
  }
}
