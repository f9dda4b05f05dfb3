/*
 * Click handler for the weixin tab: it hides the list and the empty text, sets shareType to weixin
 * and shows the invite panel with the weixin label.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class WorkFragment$5
  implements View.OnClickListener
{
  private WorkFragment fragment;

  WorkFragment$5(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onClick(View v)
  {
    this.fragment.listContainer.setVisibility(View.GONE);
    this.fragment.emptyTextView.setVisibility(View.GONE);
    this.fragment.shareType = WorkFragment$ShareType.weixin;
    // hasInvitableFriends comes from isWeChatInstalled() during loading; updateInviteButton always
    // re-enables the button, so disabling it must come after that call.
    if (this.fragment.hasInvitableFriends)
    {
      this.fragment.updateInviteButton(this.fragment.weixinTab);
      return;
    }
    // Same button text, but disabled when WeChat sharing is not possible
    this.fragment.updateInviteButton(this.fragment.weixinTab);
    this.fragment.inviteFriendButton.setEnabled(false);
    this.fragment.inviteFriendButton.setBackgroundResource(2131231295);
  }
}
