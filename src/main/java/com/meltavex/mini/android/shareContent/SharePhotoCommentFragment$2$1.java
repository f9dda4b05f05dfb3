/*
 * Applies a share-detail reply to the fragment on the UI thread. SharePhotoCommentFragment$2
 * creates it with the reply and its request. When Methods.noError accepts them, it copies photo,
 * owner, badge, time and voice fields into the fragment and passes the like block to onLikeResult.
 * It then binds the views through setupShareViewsFor, which comes last because binding reads the
 * fields just set. On error the JSON goes to SharePhotoCommentFragment$2$1$1, which calls
 * handleError.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SharePhotoCommentFragment$2$1 implements Runnable {
    final SharePhotoCommentFragment$2 outerResponse;

    private JsonValue value;
    private INetRequest request;

    SharePhotoCommentFragment$2$1(SharePhotoCommentFragment$2 outerResponse, JsonValue response,
            INetRequest request) {
        this.outerResponse = outerResponse;
        this.value = response;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject json = (JsonObject) value;
        SharePhotoCommentFragment fragment = outerResponse.fragment;
        if (Methods.noError(request, json)) {
            // A missing flag_set counts as 1, so isShareFlag defaults to true.
            fragment.isShareFlag = json.getNumOrDefault("flag_set", 1) == 1;
            JsonObject photoJson = json.getJsonObject("photo_info");
            // Without photo_info the values read from the launch arguments stay in place.
            if (photoJson != null) {
                outerResponse.fragment.mAlbumName = photoJson
                        .getString("album_name");
                fragment.albumId = photoJson.getNum("album_id");
                fragment.mImageWidth = (int) photoJson
                        .getNum("img_large_width");
                fragment.mImageHeight = (int) photoJson
                        .getNum("img_large_height");
                fragment.largeImageUrl = photoJson
                        .getString("img_large");
                fragment.mainImageUrl = photoJson
                        .getString("img_main");
            }
            // The title fills imageDesc only when the launch arguments gave a null or empty
            // description.
            if (fragment.imageDesc == null || fragment.imageDesc.equals("")) {
                fragment.imageDesc = json.getString("title");
            }
            fragment.setFromName(json.getString("source_owner_name"));
            fragment.setFromId(json.getNum("source_owner_id"));
            fragment.shareLink = json.getString("nickName");

            if (json.containsKey("userRedAndVipInfoResponse")) {
                JsonObject johead = json.getJsonObject("userRedAndVipInfoResponse");
                fragment.showHeadIcon = johead.getNumOrDefault("star_icon_flag", 0) == 1;
                // Each badge flag is on only at its exact value, 1 and 6 here; a missing key reads
                // as 0, which leaves it off.
                fragment.showHeadCount = johead.getNumOrDefault("red_host_flag", 0) == 6;
            }
            fragment.setExtraHint(json.getString("forward_comment"));
            fragment.setOwnerSourceId(json.getNum("source_id"));
            // photoId takes the same source_id value as the owner source id, replacing any
            // photo_id from the arguments.
            fragment.photoId = json.getNum("source_id");
            // A time already set is kept; otherwise the server time is turned into friendly text.
            if (fragment.getTime() == null || fragment.getTime().equals("")) {
                fragment.setTime(DateFormat.getFriendlyTime(json.getNum("time")));
            }

            JsonObject voiceJson = json.getJsonObject("voice");
            // A null or empty voice object leaves every voice field unchanged, so mVoiceId keeps
            // its argument value.
            if (voiceJson != null && voiceJson.size() > 0) {
                fragment.mVoiceId = voiceJson.getNum("voice_id");
                fragment.mVoicePlayCount = (int) voiceJson.getNum("voice_count");
                fragment.mVoiceUrl = voiceJson.getString("voice_url");
                fragment.mVoiceLen = (int) voiceJson
                        .getNum("voice_length");
                fragment.mVoiceSize = (int) voiceJson
                        .getNum("voice_size");
                fragment.mVoiceRate = (int) voiceJson
                        .getNum("voice_rate");

            }
            JsonObject jolike = json.getJsonObject("like");
            fragment.onLikeResult(jolike);
            SharePhotoCommentFragment.setupShareViewsFor(outerResponse.fragment);
        } else {
            outerResponse.fragment.runOnUiThread(new SharePhotoCommentFragment$2$1$1(this, json));
        }
    }
}
