/*
 * Click listener that opens the live video for the shared source, reading ownerSourceId and fromId
 * at click time so that values filled in by the detail response are used.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoActivity;

class ShareLiveVideoCommentFragment$2
  implements View.OnClickListener
{
  private ShareLiveVideoCommentFragment fragment;

  ShareLiveVideoCommentFragment$2(ShareLiveVideoCommentFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    LiveVideoActivity.show(this.fragment.getHostActivity(), this.fragment.getOwnerSourceId(), this.fragment.getFromId());
  }
}
