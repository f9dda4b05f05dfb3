/*
 * Copies a successful share-detail response into the fragment on the UI thread and then binds the
 * view; on error it passes the response to ShareLinkErrorRunnable.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareLinkResponseRunnable implements Runnable {

    private JsonValue value;
    private INetRequest request;
    final ShareLinkResponse listener;

    ShareLinkResponseRunnable(ShareLinkResponse shareLinkResponse, JsonValue value, INetRequest request) {
        this.listener = shareLinkResponse;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject jsonObject = (JsonObject) this.value;
        if (Methods.noError(this.request, jsonObject)) {
            // A missing flag_set counts as 1, so the share flag is set unless the server sends
            // another value.
            listener.fragment.isShareFlag = jsonObject.optLong("flag_set", 1) == 1;
            // Title, nick name, forward comment, time and photo always overwrite the fragment,
            // while description and url below only fill values that are still null or empty.
            listener.fragment.mTitle = jsonObject.getString("title");
            listener.fragment.shareLink = jsonObject.getString("nickName");
            if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
                JsonObject userRedVipInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
                // The star icon shows only for flag 1 and the head count only for flag 6; both
                // stay off when the keys are absent.
                listener.fragment.showHeadIcon = userRedVipInfo.optLong("star_icon_flag", 0L) == 1L;
                listener.fragment.showHeadCount = userRedVipInfo.optLong("red_host_flag", 0L) == 6L;
            }
            listener.fragment.setExtraHint(jsonObject.getString("forward_comment"));
            long timestamp = jsonObject.getLong("time");
            listener.fragment.setTime(DateFormat.getFriendlyTime(timestamp));
            listener.fragment.thumbUrl = jsonObject.getString("photo");
            if (listener.fragment.mContent == null || listener.fragment.mContent.equals("")) {
                listener.fragment.mContent = jsonObject.getString("description");
            }
            if (listener.fragment.getOwnerName() == null || listener.fragment.getOwnerName().equals("")) {
                listener.fragment.setOwnerName(jsonObject.getString("url"));
            }
            // Type 6 maps to feed type 107 and 21 to 2005; any other type leaves the feed type
            // unchanged.
            if (jsonObject.getLong("type") == 6) {
                listener.fragment.setFeedType(107);
            } else if (jsonObject.getLong("type") == 21) {
                listener.fragment.setFeedType(2005);
            }

            JsonObject like = jsonObject.getJsonObject("like");
            listener.fragment.onLikeResult(like);
            // Binding comes last, after every field and the like data are set, and does nothing if
            // the binder has not been created yet.
            listener.fragment.bindShareLinkView();
        } else {
            listener.fragment.runOnUiThread(new ShareLinkErrorRunnable(this, jsonObject));
        }
    }
}
