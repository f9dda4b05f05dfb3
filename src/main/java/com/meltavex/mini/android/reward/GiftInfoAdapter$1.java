/*
 * Click handler bound to one gift-sender row; it opens that sender's profile using the adapter's
 * context and the sender's id, name and avatar URL.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class GiftInfoAdapter$1
  implements View.OnClickListener
{
  private GiftInfoAdapter adapter;
  private GiftSenderInfo info;

  GiftInfoAdapter$1(GiftInfoAdapter giftInfoAdapter, GiftSenderInfo giftSenderInfo)
  {
    this.adapter = giftInfoAdapter;
    this.info = giftSenderInfo;
  }

  public void onClick(View v)
  {
    UserFragment2.startProfileWithHeadUrl(this.adapter.mContext, this.info.fromUserId, this.info.fromUserName, this.info.fromUserImgUrl);
  }
}
