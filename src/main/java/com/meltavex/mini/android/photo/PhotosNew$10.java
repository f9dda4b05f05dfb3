/*
 * Network callback for the album-info request. On success it copies the comment and share counts,
 * album type, privacy level and like data from the JSON into the activity, and builds the cover
 * URL and load options. It then posts two UI-thread runnables: one for the title and cover, one
 * that applies the rebuilt publisher mode. On failure with error code 20001 it posts the
 * photo_deleted dialog instead, and other failures get no further handling in this method.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$10 implements INetResponse {
    final PhotosNew activity;

    PhotosNew$10(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        // The third argument passed to noError is false only while the held privacy level is 4.
        if (Methods.noError(iNetRequest, jsonObject, activity.dataHolder.privacyLevel != 4)) {
            // The comment and share counts go into draftPublishFrom and draftPublishTo; after a
            // successful share, PhotosNew$24$1$1$1 sets draftPublishTo to the publisher mode's
            // share count plus one.
            activity.draftPublishFrom = (int) jsonObject.getNum("comment_count");
            activity.draftPublishTo = (int) jsonObject.getNum("share_count");
            activity.privacyType = (int) jsonObject.getNum("album_type");
            String albumName = jsonObject.getString("title");
            final String imageUrl = NewsfeedImageHelper.getInstance().buildPhotoUrl(NewsfeedImageHelper.PhotoType.SINGLE_NOMAL, jsonObject.getString("large_img"));
            final LoadOptions avatarOption = NewsfeedImageHelper.createLoadOptions(0, 0);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.animationForAsync = true;
            loadOptions.setRequestWebp(true);
            loadOptions.imageOnFail = R.drawable.newsfeed_album_default_icon;
            loadOptions.stubImage = R.drawable.ic_default_album;
            activity.runOnUiThread(new PhotosNew$10$1(this, albumName, imageUrl, loadOptions));
            // coverUri is kept so that the share handler in PhotosNew$18 can prefer it over the
            // first head URL.
            activity.coverUri = imageUrl;
            if (activity.likeData == null) {
                activity.likeData = new LikeDataImpl();
            }
            // A missing sourceControl field defaults the privacy level to 99; albumType mirrors
            // the album_type value read above.
            activity.dataHolder.privacyLevel = (int) jsonObject.optNum("sourceControl", 99L);
            activity.dataHolder.albumType = activity.privacyType;
            activity.likeData = LikeJsonParser.parseLikeData(jsonObject.getJsonObject("like"), jsonObject.getNum("user_id"));
            // createPublisherMode is called only after the counts, privacy level and like data
            // above are set, and PhotosNew$10$2 applies the result on the UI thread.
            activity.publisherMode = activity.createPublisherMode();
            activity.runOnUiThread(new PhotosNew$10$2(this));
        } else if (((int) jsonObject.getNum("error_code")) == 20001) {
            activity.runOnUiThread(new PhotosNew$10$3(this));
        }
    }
}
