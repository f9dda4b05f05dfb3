/*
 * Parses the live-room reply requested by requestFirstPage into the fragment's fields, then posts
 * a Runnable to the UI thread that binds them, or on error just stops loading. Every field is
 * written before the bind Runnable is posted, so bindViewData sees the new values. A reply that is
 * not a JsonObject is ignored, leaving the loading state unchanged.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveVideoCommentFragment$2 implements INetResponse {
    final LiveVideoCommentFragment fragment;

    LiveVideoCommentFragment$2(LiveVideoCommentFragment liveVideoCommentFragment) {
        this.fragment = liveVideoCommentFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                // start_time replaces the publish time read from the arguments, and setTime
                // receives its friendly form.
                this.fragment.startTime = jsonObject.getNum("start_time");
                this.fragment.setTime(DateFormat.getFriendlyTime(this.fragment.startTime));
                this.fragment.coverImageUrl = jsonObject.getString("cover_img_url");
                this.fragment.coverImageWidth = (int) jsonObject.getNum("cover_img_width");
                this.fragment.coverImageHeight = (int) jsonObject.getNum("cover_img_height");
                this.fragment.liveState = (int) jsonObject.getNum("live_state");
                this.fragment.transcodeStatus = (int) jsonObject.getNum("transcode_status");
                this.fragment.mDuration = jsonObject.getNum("duration");
                this.fragment.shareLink = jsonObject.getString("nickName");
                this.fragment.channelType = (int) jsonObject.getNum("channelType");
                // The head flags are set only when the userRedAndVipInfoResponse object is
                // present. Missing flags count as 0, so showHeadIcon needs star_icon_flag 1 and
                // showHeadCount needs red_host_flag 6.
                if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject jsonObjectUserRedAndVipInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
                    LiveVideoCommentFragment liveVideoCommentFragment = this.fragment;
                    long starIconFlag = jsonObjectUserRedAndVipInfo.optNum("star_icon_flag", 0L);
                    liveVideoCommentFragment.showHeadIcon = starIconFlag == 1L;
                    this.fragment.showHeadCount = jsonObjectUserRedAndVipInfo.optNum("red_host_flag", 0L) == 6L;
                    this.fragment.runOnUiThread(new LiveVideoCommentFragment$2$1(this));
                }
                JsonObject jsonObjectLbsInfo = jsonObject.getJsonObject("lbs_json");
                // Location fields are copied only from a present, non-empty lbs_json; otherwise
                // earlier values stay.
                if (jsonObjectLbsInfo != null && jsonObjectLbsInfo.size() > 0) {
                    this.fragment.groupId = jsonObjectLbsInfo.getNum("id");
                    this.fragment.pageUrl = jsonObjectLbsInfo.getString("pid");
                    this.fragment.placeName = jsonObjectLbsInfo.getString("pname");
                    this.fragment.address = jsonObjectLbsInfo.getString("location");
                }
                JsonObject jsonObjectLikeInfo = jsonObject.getJsonObject("like");
                this.fragment.onLikeResult(jsonObjectLikeInfo);
                this.fragment.runOnUiThread(new LiveVideoCommentFragment$2$2(this));
                return;
            }
            // On error handleError runs here, then the UI Runnable stops loading.
            this.fragment.handleError(jsonObject);
            this.fragment.runOnUiThread(new LiveVideoCommentFragment$2$3(this));
        }
    }
}
