/*
 * Callback of the share detail request: a value that is not a JsonObject is dropped, and any other
 * value goes to $3$1 on the UI thread.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareLiveVideoCommentFragment$3
  implements INetResponse
{
  final ShareLiveVideoCommentFragment fragment;

  ShareLiveVideoCommentFragment$3(ShareLiveVideoCommentFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue)
  {
    if ((jsonValue instanceof JsonObject))
      this.fragment.mActivity.runOnUiThread(new ShareLiveVideoCommentFragment$3$1(this, jsonValue, iNetRequest));
  }
}
