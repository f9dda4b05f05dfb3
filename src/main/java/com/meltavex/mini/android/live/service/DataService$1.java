/*
 * Network callback for the room request. It keeps the activity, views, fragment, room info and
 * like data that the UI-thread step needs. It reads the server's like total from a successful JSON
 * object reply.
 */
package com.meltavex.mini.android.live.service;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class DataService$1 implements INetResponse {
    final Activity activity;
    final TextView likeCountView;
    final BaseLiveRoomFragment fragment;
    final LiveRoomInfo info;
    final LikeData likeData;
    final ImageView likeImage;

    DataService$1(Activity activity, TextView likeCountView, BaseLiveRoomFragment fragment, LiveRoomInfo info, LikeData likeData, ImageView likeImage) {
	this.activity = activity;
	this.likeCountView = likeCountView;
	this.fragment = fragment;
	this.info = info;
	this.likeData = likeData;
	this.likeImage = likeImage;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
	// A reply that is not a JSON object is dropped without any UI work.
	if (!(response instanceof JsonObject))
	    return;
	JsonObject jsonObject = (JsonObject) response;
	if (LiveMethods.noError(request, jsonObject)) {
	    // The count is read only after LiveMethods.noError accepts the reply.
	    final long serviceLikeCount = jsonObject.getNum("like_total_count");
	    new StringBuilder("服务器的赞数是：").append(serviceLikeCount);
	    // The callback may run off the UI thread, so the view work is posted to it.
	    activity.runOnUiThread(new DataService$1$1(this, serviceLikeCount));
	}
    }
}
