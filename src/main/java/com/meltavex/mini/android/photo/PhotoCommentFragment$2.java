/*
 * Receives the photo detail response requested by requestFirstPage and copies its counts, time,
 * album, image, privacy, place, voice and like data into the fragment. Responses that are not
 * objects, and error responses, are dropped without changing anything. All fields are written on
 * the callback's thread before PhotoCommentFragment$2$1 is posted to the UI thread, so updateViews
 * there sees the new values.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 照片详情请求的回调
 */
class PhotoCommentFragment$2 implements INetResponse {
    final PhotoCommentFragment fragment;

    PhotoCommentFragment$2(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject json = (JsonObject) jsonValue;
            if (Methods.noError(request, json)) {
                fragment.setCommentCount((int) json.getNum("comment_count"));
                fragment.setShareCount((int) json.getNum("share_count"));
                fragment.setTime(DateFormat.getFriendlyTime(json.getNum("time")));

                fragment.albumId = json.getNum("album_id");
                fragment.mAlbumName = json.getString("album_name");
                fragment.imageDesc = json.getString("caption");
                fragment.mImageWidth = (int) json.getNum("img_large_width");
                fragment.mImageHeight = (int) json.getNum("img_large_height");
                fragment.isGif = (int) json.getNum("is_gif");
                fragment.imageLargeUrl = json.getString("img_large");
                fragment.imageMainUrl = json.getString("img_main");

                // sourceControl becomes privacyDefault, which getArgsBundle later sends as
                // privacyLevel.
                fragment.privacyDefault = (int) json.getNum("sourceControl");
                // 判断是否是地点动态
                JsonObject lbsData = json.getJsonObject("lbs_data");
                // Place and voice data are applied only when their objects are present and
                // non-empty; otherwise the values from the launch arguments stay.
                if (lbsData != null && lbsData.size() > 0) {
                    long id = lbsData.getNum("id");
                    String pid = lbsData.getString("pid");
                    fragment.placeName = lbsData.getString("pname");
                    fragment.address = lbsData.getString("location");
                }
                // 如果前一个页面没有传递过来用户昵称，从返回结果中取
                if (!(fragment.mUserName != null && fragment.mUserName.length() > 0)) {
                    fragment.mUserName = json.getString("user_name");
                }
                fragment.shareLink = json.getString("nickName");
                JsonObject voiceObj = json.getJsonObject("voice");
                if (voiceObj != null && voiceObj.size() > 0) {
                    fragment.mVoiceId = voiceObj.getNum("voice_id");
                    fragment.mVoicePlayCount = (int) voiceObj.getNum("voice_count");
                    fragment.mVoiceUrl = voiceObj.getString("voice_url");
                    fragment.mVoiceLen = (int) voiceObj.getNum("voice_length");
                    fragment.mVoiceSize = (int) voiceObj.getNum("voice_size");
                    fragment.mVoiceRate = (int) voiceObj.getNum("voice_rate");
                }
                LikeData likeData = fragment.likeData;
                JsonObject likeJson = json.getJsonObject("like");
                // The like object is passed on as read, without the null or size check used for
                // lbs_data and voice.
                fragment.onLikeResult(likeJson);
                fragment.runOnUiThread(new PhotoCommentFragment$2$1(this, json));
            }
        }
    }
}
