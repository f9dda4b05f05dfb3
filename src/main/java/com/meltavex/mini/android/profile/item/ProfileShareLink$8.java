/*
 * Click handler that starts a share of the item's link, but first runs the phone-binding check on
 * the root activity.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.service.VarComponent;

class ProfileShareLink$8 implements View.OnClickListener
{
  ProfileShareLink$8(ProfileShareLink profileShareLink)
  {
    this.link = profileShareLink;
  }

  @Override
  public void onClick(View v)
  {
    // A true result ends the click without sharing; only a false result reaches startShare.
    if (BindPhoneUtils.checkBindPhone(VarComponent.getRootActivity()))
    {
      return;
    }
      this.link.startShare(VarComponent.getRootActivity(), 6, this.link.mItem.getSourceId(), this.link.mItem.getOwnerId(), this.link.mItem.getUrl(), "分享链接", "分享");
  }

      private ProfileShareLink link;
}
