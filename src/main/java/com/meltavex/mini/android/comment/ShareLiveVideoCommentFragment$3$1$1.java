/*
 * Runnable that hands a detail response carrying an error to the fragment's handleError.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.utils.json.JsonObject;

class ShareLiveVideoCommentFragment$3$1$1
  implements Runnable
{
  private ShareLiveVideoCommentFragment$3$1 owner;
  private JsonObject json;

  ShareLiveVideoCommentFragment$3$1$1(ShareLiveVideoCommentFragment$3$1 param1, JsonObject json)
  {
    this.owner = param1;
    this.json = json;
  }

  @Override
  public void run() {
    this.owner.owner.fragment.handleError(this.json);
  }
}
