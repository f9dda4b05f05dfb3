/*
 * Processes the share-detail response on the UI thread. On success it copies the title, photo,
 * source owner, forward comment, time, blog content, like data and VIP flags into the fragment,
 * then rebinds the header views. On failure it posts ShareBlogCommentFragment$2$1$1, which hands
 * the JSON to handleError.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareBlogCommentFragment$2$1 implements Runnable {
    final ShareBlogCommentFragment$2 callback;
    private JsonValue jsonValue;
    private INetRequest request;

    ShareBlogCommentFragment$2$1(ShareBlogCommentFragment$2 callback, JsonValue jsonValue, INetRequest iNetRequest) {
        this.callback = callback;
        this.jsonValue = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        JsonObject jsonObject = (JsonObject) this.jsonValue;
        if (Methods.noError(this.request, jsonObject)) {
            ShareBlogCommentFragment fragment = this.callback.fragment;
            // A missing flag_set defaults to 1, so isShareFlag stays true unless the server sends
            // some other value.
            long flagSet = jsonObject.optLong("flag_set", 1L);
            boolean defaultFlag = false;
            fragment.isShareFlag = flagSet == 1L;
            this.callback.fragment.mTitle = jsonObject.getString("title");
            this.callback.fragment.thumbUrl = jsonObject.getString("photo");
            this.callback.fragment.setFromName(jsonObject.getString("source_owner_name"));
            this.callback.fragment.setFromId(jsonObject.getLong("source_owner_id"));
            this.callback.fragment.setExtraHint(jsonObject.getString("forward_comment"));
            this.callback.fragment.setOwnerSourceId(jsonObject.getLong("source_id"));
            this.callback.fragment.shareLink = jsonObject.getString("nickName");
            // Both header flags are updated only when this object is present; otherwise they keep
            // their earlier values.
            if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
                JsonObject vipInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
                this.callback.fragment.showHeadIcon = vipInfo.optLong("star_icon_flag", 0L) == 1L;
                // showHeadCount is true only when red_host_flag is exactly 6. For example, a value
                // of 1 gives false.
                this.callback.fragment.showHeadCount = vipInfo.optLong("red_host_flag", 0L) == 6L ? true : defaultFlag;
            }
            this.callback.fragment.setTime(DateFormat.getFriendlyTime(jsonObject.getLong("time")));
            JsonObject blogInfo = jsonObject.getJsonObject("blog_info");
            // When blog_info is missing, mContent keeps the content read from the launch
            // arguments.
            if (blogInfo != null) {
                this.callback.fragment.mContent = blogInfo.getString("content");
            }
            JsonObject like = jsonObject.getJsonObject("like");
            this.callback.fragment.onLikeResult(like);
            // This rebind has no effect until the view binder has been created by getBinder.
            ShareBlogCommentFragment.rebindHeadViews(this.callback.fragment);
            return;
        }
        // The error path posts a second runnable even though this code already runs via
        // runOnUiThread.
        this.callback.fragment.runOnUiThread(new ShareBlogCommentFragment$2$1$1(this, jsonObject));
    }
}
