/*
 * Handles the JSON reply to one album page request and posts the resulting UI work through the
 * activity's runOnUiThread. On success it parses album_list into album records and keeps only
 * those the signed-in user may see that have an image and a positive size. It then replaces or
 * extends the fragment's albumList, advances curPage and works out whether more pages remain. On
 * failure it posts the failure task with the server's error_code. A new instance serves each
 * request, and both UI tasks read its hasError field and the fragment's shared fields.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class ProfileAlbumFragmentV2$1 implements INetResponse {
    /**
     * Set before either UI task is posted; the failure task reads it.
     */
    boolean hasError;
    final ProfileAlbumFragmentV2 owner;

    ProfileAlbumFragmentV2$1(ProfileAlbumFragmentV2 profileAlbumFragmentV2) {
        this.owner = profileAlbumFragmentV2;
        this.hasError = false;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        boolean isReset;
        boolean hasMoreData;
        // Replies that arrive after onDestroy are dropped, because albumList is null by then.
        if (this.owner.isDestroyed) {
            return;
        }
        // A reply that is not an object, or a null request, is ignored, so neither UI task runs.
        if (response instanceof JsonObject && request != null) {
            Bundle extra = (Bundle) request.getExtra();
            // The page number comes from the request's extra bundle under the key as spelled. Page
            // 1, a missing key (getInt gives 0) or no extra at all all reset the list.
            if (extra == null || extra.getInt("requst_page") <= 1) {
                isReset = true;
            } else {
                isReset = false;
            }
            JsonObject json = (JsonObject) response;
            if (Methods.noError(request, json, false)) {
                this.hasError = false;
                JsonArray list = json.getJsonArray("album_list");
                int rsize = (int) json.getNum("count");
                // totalPage is count divided by the page size of 10, rounded up. For example,
                // count 25 gives 2, and 25 > 20 bumps it to 3, while count 20 stays at 2.
                this.owner.totalPage = rsize / 10;
                if (rsize > this.owner.totalPage * 10) {
                    this.owner.totalPage = this.owner.totalPage + 1;
                }
                ArrayList<ProfileAlbumFragmentV2$ProfileAlbumInfo> albumData = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    JsonObject[] objs = new JsonObject[list.size()];
                    list.copyTo(objs);
                    for (JsonObject obj : objs) {
                        ProfileAlbumFragmentV2$ProfileAlbumInfo profileinfo = new ProfileAlbumFragmentV2$ProfileAlbumInfo(this.owner, (byte) 0);
                        profileinfo.albumId = obj.getNum("id");
                        profileinfo.imageUrl = obj.getString("large_img");
                        if (TextUtils.isEmpty(profileinfo.imageUrl)) {
                            profileinfo.imageUrl = obj.getString("main_img");
                        }
                        if (TextUtils.isEmpty(profileinfo.imageUrl)) {
                            profileinfo.imageUrl = obj.getString("img");
                        }
                        profileinfo.title = obj.getString("title");
                        obj.getNum("album_type");
                        profileinfo.size = (int) obj.getNum("size");
                        profileinfo.visible = (int) obj.getNum("visible");
                        profileinfo.userId = obj.getNum("user_id");
                        // An album is kept only if it belongs to the signed-in user or its visible
                        // value is not -1.
                        if (profileinfo.userId == Variables.user_id || profileinfo.visible != -1) {
                            obj.getNum("has_password");
                            // A missing sourceControl becomes 99, which the adapter shows with no
                            // privacy label.
                            profileinfo.privacy = (int) obj.getNumOrDefault("sourceControl", 99L);
                            long timestamp = obj.getNum("upload_time");
                            // upload_time is read as milliseconds since the epoch and formatted in
                            // the device's default time zone.
                            profileinfo.createTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(timestamp));
                            // Albums with no image URL at all, or with a size of zero or less, are
                            // left out of the page.
                            if (TextUtils.isEmpty(profileinfo.imageUrl) || profileinfo.size <= 0) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(profileinfo.title).append("has no photos");
                            } else {
                                albumData.add(profileinfo);
                            }
                        }
                    }
                }
                if (isReset) {
                    this.owner.albumList.clear();
                }
                this.owner.albumList.addAll(albumData);
                // curPage counts pages received since the last refresh, and a refresh reset it to
                // 0. With totalPage 3, the first and second replies leave hasMoreData true and the
                // third makes it false.
                this.owner.curPage = this.owner.curPage + 1;
                if (this.owner.totalPage <= this.owner.curPage) {
                    hasMoreData = false;
                } else {
                    hasMoreData = true;
                }
                new StringBuilder("totalPage is ").append(this.owner.totalPage).append(", curPage is ").append(this.owner.curPage);
                // The adapter only sees the new albumList when this task runs setAlbums on the UI
                // thread.
                this.owner.activity.runOnUiThread(new ProfileAlbumFragmentV2$1$1(this, hasMoreData, isReset));
                this.owner.isFirstLoad = false;
                return;
            }
            this.hasError = true;
            this.owner.activity.runOnUiThread(new ProfileAlbumFragmentV2$1$2(this, (int) json.getNum("error_code")));
        }
    }
}
