/*
 * Runs on the UI thread to apply a share detail response to the fragment. On success it copies the
 * forward text, the sharer, the source id, the title, the cover, the VIP flags, the live counts
 * and the like data into the fragment. It binds them through videoBinder only when the binder
 * already exists. A response with an error goes to handleError through $3$1$1.
 */
package com.meltavex.mini.android.comment;

import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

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
    JsonObject result = (JsonObject)this.value;
    if (Methods.noError(this.request, result))
    {
      ShareLiveVideoCommentFragment fragment = this.owner.fragment;
      // A missing flag_set counts as 1, which makes bindForwardComment show the forward text.
      fragment.isShareFlag = result.getNumOrDefault("flag_set", 1L) == 1L;

      this.owner.fragment.setExtraHint(result.getString("forward_comment"));
      this.owner.fragment.setFromName(result.getString("source_owner_name"));
      this.owner.fragment.setFromId(result.getNum("source_owner_id"));
      this.owner.fragment.setOwnerSourceId(result.getNum("source_id"));
      this.owner.fragment.shareLink = result.getString("nickName");
      // Without this object, showHeadIcon and showHeadCount keep their earlier values.
      if (result.containsKey("userRedAndVipInfoResponse"))
      {
        JsonObject vipInfo = result.getJsonObject("userRedAndVipInfoResponse");
        // star_icon_flag must be exactly 1 and red_host_flag exactly 6 for these flags to turn on.
        this.owner.fragment.showHeadIcon = (vipInfo.getNumOrDefault("star_icon_flag", 0L) == 1L);
        this.owner.fragment.showHeadCount = (vipInfo.getNumOrDefault("red_host_flag", 0L) == 6L);
      }
      this.owner.fragment.mTitle = result.getString("title");
      this.owner.fragment.coverUrl = result.getString("photo");
      JsonObject liveVideo = result.getJsonObject("live_video");
      // Without live_video, the live item keeps its earlier counts.
      if (liveVideo != null)
      {
        this.owner.fragment.liveVideoItem.commentCount = (int)liveVideo.getNum("totalLikeCount");
        this.owner.fragment.liveVideoItem.liveStatus = (int)liveVideo.getNum("viewerCount");
        this.owner.fragment.liveVideoItem.endTime = liveVideo.getNum("duration");
      }
      JsonObject likeObject = result.getJsonObject("like");
      this.owner.fragment.onLikeResult(likeObject);
      // With no binder yet, only the fields are updated and nothing is drawn.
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
    this.owner.fragment.runOnUiThread(new ShareLiveVideoCommentFragment$3$1$1(this, result));
  }
}
