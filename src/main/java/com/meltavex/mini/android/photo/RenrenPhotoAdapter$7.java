/*
 * Handles the server reply to deleteTagComment. Only a non-null reply object that passes
 * Methods.noError and has a result field equal to 1 counts as success; anything else is ignored
 * silently. On success it clears GetTagListHelper's cached tag list for the owner and photo,
 * broadcasts comment_tag_changed, and posts the view removal to the main looper. It then
 * broadcasts comment_count_changed carrying the photo id and a count change of -1, and tells
 * PhotoTagUpdater the comment id is gone.
 */
package com.meltavex.mini.android.photo;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoAdapter$7 implements INetResponse {
    final RenrenPhotoAdapter adapter;
    private CommentTag commentTag;
    final long photoId;
    final PhotoTagView tagView;
    private long ownerId;

    RenrenPhotoAdapter$7(RenrenPhotoAdapter renrenPhotoAdapter, long ownerId, long photoId, PhotoTagView photoTagView, CommentTag commentTag) {
        this.adapter = renrenPhotoAdapter;
        this.ownerId = ownerId;
        this.photoId = photoId;
        this.tagView = photoTagView;
        this.commentTag = commentTag;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null) {
            JsonObject responseObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, responseObject) && responseObject != null && responseObject.containsKey("result") && ((int) responseObject.getNum("result")) == 1) {
                GetTagListHelper.getInstance().removeCachedTagList(this.ownerId, this.photoId);
                Intent mIntent = new Intent("comment_tag_changed");
                RenrenApplication.getContext().sendBroadcast(mIntent);
                // View work is posted to the main looper rather than done inside the response
                // callback.
                new Handler(Looper.getMainLooper()).post(new RenrenPhotoAdapter$7$1(this));
                mIntent = new Intent("comment_count_changed");
                mIntent.putExtra("pid", this.photoId);
                mIntent.putExtra("comment_count_to_add", -1);
                RenrenApplication.getContext().sendBroadcast(mIntent);
                PhotoTagUpdater.getInstance().notifyTagRemoved(this.commentTag.commentId);
            }
        }
    }
}
