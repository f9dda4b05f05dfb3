/*
 * Network callback for the delete request that ProfileBlog.deleteBlog sends. It acts only when the
 * response has no error and its result field is 1. In that case it logs the deletion, shows a
 * toast and broadcasts a DELETE_PROFILE_BLOG intent carrying the item id and pid.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileBlog$9 implements INetResponse {
    private ProfileBlog blog;

    ProfileBlog$9(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast assumes the body is a JSON object; any other JsonValue subtype throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        // getNum is truncated to int, so 1.0 counts as success. An error or any other result value
        // returns silently, with no toast.
        if (Methods.noError(iNetRequest, jsonObject) && ((int) jsonObject.getNum("result")) == 1) {
            StatisticsManager.logDelete(1, NewsfeedEvent.DEFAULT_LIMIT + "", this.blog.mItem.getId() + "", this.blog.mItem.getType() + "");
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755272), false);
            Intent intent = new Intent("com.meltavex.mini.android.DELETE_PROFILE_BLOG");
            intent.putExtra("DELETE_PROFILE_BLOG_ID", this.blog.mItem.getId());
            intent.putExtra("PID", this.blog.mItem.pid);
            // The broadcast is sent from whichever activity is on top when the response arrives.
            VarComponent.getTopActivity().sendBroadcast(intent);
        }
    }
}
