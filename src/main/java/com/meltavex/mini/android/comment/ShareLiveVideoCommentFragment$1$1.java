/*
 * Handles the response to a live-share publish: it chooses a toast from two things, whether the
 * response reports an error and whether the fragment's shareTarget equals the fixed label.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareLiveVideoCommentFragment$1$1
  implements QueueCommend$OnResponseListener
{
  private ShareLiveVideoCommentFragment$1 handler;

  ShareLiveVideoCommentFragment$1$1(ShareLiveVideoCommentFragment$1 param1)
  {
    this.handler = param1;
  }

  @Override
  public final void onResponse(BaseRequest request, JsonValue jsonValue, BaseRequestModel<?> model)
  {
    // The response value is cast to JsonObject before the error check.
    if (Methods.noError(request, (JsonObject)jsonValue))
    {
      // The fixed label gets a fixed success text; any other target gets its own name followed by
      // a resource string.
      if ("分享".equals(this.handler.fragment.shareTarget))
        Methods.showToast("示例网分享成功", false);
      else
        Methods.showToast(this.handler.fragment.shareTarget + RenrenApplication.getContext().getResources().getString(2131755023), true);
      if ((model instanceof ShareRequestModel) && (((ShareRequestModel)model).getType() == 1))
      {
        return;
      }
    }
    else if ("分享".equals(this.handler.fragment.shareTarget))
    {
      Methods.showToast("示例网分享失败", true);
    }
  }
}
