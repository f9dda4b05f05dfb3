/*
 * Click handler that opens the item's URL as a web page from the root activity, reading the item
 * at click time rather than at construction.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileShareLink$1 implements View.OnClickListener
{
  private ProfileShareLink link;

  ProfileShareLink$1(ProfileShareLink link) {
    this.link = link;
  }

  @Override
  public void onClick(View v) {
    Methods.openWebPage(link.mItem.getUrl(), VarComponent.getRootActivity());
  }
}
