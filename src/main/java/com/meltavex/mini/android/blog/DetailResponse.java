/*
 * Handles the blog detail reply. It ignores the reply when the fragment is detached, the body is
 * not a JSON object, or Methods.noError rejects it. Otherwise it copies the fields into the
 * fragment on the calling thread and then posts DetailRefreshRunnable so that the views are
 * rebuilt on the UI thread.
 */
package com.meltavex.mini.android.blog;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DetailResponse implements INetResponse
{

    final BlogCommentFragment fragment;

    DetailResponse(BlogCommentFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
	public final void onResponse(INetRequest request, JsonValue response) {
		if (fragment.isDetached())
			return;
		if (response instanceof JsonObject) {
			JsonObject json = (JsonObject) response;
			if (Methods.noError(request, json)) {

				// A missing sourceControl gives 99, the only value PublishHandler lets through for
				// sharing.
				fragment.privacyDefault = (int) json.getNumOrDefault("sourceControl", 99L);
				fragment.mTitle = json.getString("title");
				fragment.setTime(DateFormat.getFriendlyTime(json
						.getNum("time")));
				fragment.mContent = json.getString("content");
				fragment.backgroundUrl = json.getString("blog_origin_url");
				fragment.setCommentCount((int) json
						.getNum("comment_count"));
				fragment.setShareCount((int) json
						.getNum("share_count"));
				JsonObject likeJson = json.getJsonObject("like");

				fragment.shareLink = json.getString("nickName");
				// An empty user_name keeps the name that came from the launch arguments.
				if (!TextUtils.isEmpty(json.getString("user_name"))) {
					fragment.mUserName = json.getString("user_name");
				}
				if (json.containsKey("userRedAndVipInfoResponse")) {
					JsonObject respObj = json
							.getJsonObject("userRedAndVipInfoResponse");
					// Each flag is true only for its exact value (1 for the star icon, 6 for the
					// red host); a missing key reads as 0 and gives false.
					fragment.showHeadIcon = respObj
							.getNumOrDefault("star_icon_flag", 0L) == 1L;
					fragment.showHeadCount = respObj
							.getNumOrDefault("red_host_flag", 0L) == 6L;
					fragment.runOnUiThread(new DetailPlaceholderRunnable(
							DetailResponse.this));

				}
				// Like data is applied before the refresh is posted, so the redrawn header sees
				// it.
				fragment.onLikeResult(likeJson);
				fragment.runOnUiThread(new DetailRefreshRunnable(
						DetailResponse.this));
			}
		}
	}
}
