package com.meltavex.mini.android.comment;

import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Copies a share detail response into the fragment. It runs on the UI thread, posted by the
 * response callback.
 */
class ShareLiveVideoCommentFragment$3$1
  implements Runnable
{
  final ShareLiveVideoCommentFragment$3 owner;
  private JsonValue value;
  private INetRequest request;

  ShareLiveVideoCommentFragment$3$1(ShareLiveVideoCommentFragment$3 param3, JsonValue value, INetRequest request)
  {
    this.owner = param3;
    this.value = value;
    this.request = request;
  }

  @Override
  public void run()
  {
    JsonObject localJsonObject = (JsonObject)this.value;
    if (Methods.noError(this.request, localJsonObject))
    {
      ShareLiveVideoCommentFragment fragment = this.owner.fragment;
      // A missing "flag_set" counts as 1. The forward comment is hidden only when the server sends
      // some other value.
      fragment.isShareFlag = localJsonObject.getNumOrDefault("flag_set", 1L) == 1L;

      this.owner.fragment.setExtraHint(localJsonObject.getString("forward_comment"));
      this.owner.fragment.setFromName(localJsonObject.getString("source_owner_name"));
      this.owner.fragment.setFromId(localJsonObject.getNum("source_owner_id"));
      this.owner.fragment.setOwnerSourceId(localJsonObject.getNum("source_id"));
      this.owner.fragment.shareLink = localJsonObject.getString("nickName");
      // The head flags change only when this object is present; otherwise they keep their earlier
      // values. The star icon needs exactly 1, and the count flag needs exactly 6.
      if (localJsonObject.containsKey("userRedAndVipInfoResponse"))
      {
        JsonObject localJsonObject1 = localJsonObject.getJsonObject("userRedAndVipInfoResponse");
        this.owner.fragment.showHeadIcon = (localJsonObject1.getNumOrDefault("star_icon_flag", 0L) == 1L);
        this.owner.fragment.showHeadCount = (localJsonObject1.getNumOrDefault("red_host_flag", 0L) == 6L);
      }
      this.owner.fragment.mTitle = localJsonObject.getString("title");
      this.owner.fragment.coverUrl = localJsonObject.getString("photo");
      // The counts change only when "live_video" is present. viewerCount goes into liveStatus and
      // totalLikeCount into commentCount, the order setCounts takes them. The long values are cut
      // to int.
      JsonObject localJsonObject2 = localJsonObject.getJsonObject("live_video");
      if (localJsonObject2 != null)
      {
        this.owner.fragment.liveVideoItem.commentCount = (int)localJsonObject2.getNum("totalLikeCount");
        this.owner.fragment.liveVideoItem.liveStatus = (int)localJsonObject2.getNum("viewerCount");
        this.owner.fragment.liveVideoItem.endTime = localJsonObject2.getNum("duration");
      }
      JsonObject likeObject = localJsonObject.getJsonObject("like");
      this.owner.fragment.onLikeResult(likeObject);
      // Repeats the binding in bindVideoView. It is skipped while the binder does not exist yet.
      if (fragment.videoBinder != null)
      {
        fragment.rebuildHeader();
        fragment.bindForwardComment();
        fragment.bindShareSource();
        ShareLiveVideoCommentFragment$2 local2 = new ShareLiveVideoCommentFragment$2(fragment);
        fragment.videoBinder.bindImage(fragment.coverUrl, local2, 2131231763);
        // the base class activity, not the one this fragment stores itself
        SpannableStringBuilder charSequence = RichTextParser.getInstance().parseString(((BaseCommentFragment) fragment).mActivity, fragment.mTitle);
        fragment.videoBinder.bindDescription(charSequence, local2);
        fragment.videoBinder.contentView.setOnClickListener(local2);
        fragment.videoBinder.setCounts(fragment.liveVideoItem.liveStatus, 
          fragment.liveVideoItem.commentCount);
      }
      return;
    }
    // On an error the response is not applied; handleError runs in a separately posted UI task
    // instead.
    this.owner.fragment.runOnUiThread(new ShareLiveVideoCommentFragment$3$1$1(this, localJsonObject));
  }
}
