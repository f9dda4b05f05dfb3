/*
 * Builds a serializable short-video record from a JsonObject, adding viewing fields, a long user
 * id and a status to the fields inherited from ShortVideoItem. fromJson fills each field from the
 * JSON key of the same name. getUserId and setUserId read and write mUserId, which is separate
 * from the inherited userId that fromJson fills.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class ShortVideoModel extends ShortVideoItem implements Serializable {
    /**
     * Zero until fromJson or a caller sets it.
     */
    public long viewedTime = 0;
    public int viewedUserId = 0;

    public long mUserId;
    public int status;


    public final long getUserId() {
        return this.mUserId;
    }

    public final void setUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Returns null for a null object. Numbers come from getNum, and the (int) casts narrow any
     * value that does not fit an int. viewedTime is stored as a long without a cast. A key missing
     * from the JSON yields whatever getNum or getString return for it.
     */
    public static ShortVideoModel fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ShortVideoModel shortVideoModel = new ShortVideoModel();
        shortVideoModel.id = (int) jsonObject.getNum("id");
        shortVideoModel.coverUrl = jsonObject.getString("coverUrl");
        shortVideoModel.headUrl = jsonObject.getString("headUrl");
        shortVideoModel.totalTime = (int) jsonObject.getNum("totalTime");
        shortVideoModel.title = jsonObject.getString("title");
        shortVideoModel.viewerCount = (int) jsonObject.getNum("viewerCount");
        shortVideoModel.createTime = jsonObject.getNum("createTime");
        shortVideoModel.userId = (int) jsonObject.getNum("userId");
        shortVideoModel.name = jsonObject.getString("name");
        shortVideoModel.viewedTime = jsonObject.getNum("viewedTime");
        shortVideoModel.viewedUserId = (int) jsonObject.getNum("viewedUserId");
        shortVideoModel.height = (int) jsonObject.getNum("height");
        shortVideoModel.width = (int) jsonObject.getNum("width");
        shortVideoModel.status = (int) jsonObject.getNum("status");
        return shortVideoModel;
    }
}
