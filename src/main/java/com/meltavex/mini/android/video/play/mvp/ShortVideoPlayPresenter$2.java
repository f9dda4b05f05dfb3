/*
 * Handles the server reply to a like or unlike request made by the presenter's toggleLike. It
 * ignores replies that are not JSON objects. On success it passes a count change to the view: 0
 * when the like data reads as liked and 1 otherwise. On an error reply it reads the error code and
 * goes no further.
 */
package com.meltavex.mini.android.video.play.mvp;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoPlayPresenter$2 implements INetResponse {
    private ShortVideoPlayPresenter presenter;
    private LikeData likeData;

    ShortVideoPlayPresenter$2(ShortVideoPlayPresenter presenter, LikeData likeData) {
        this.presenter = presenter;
        this.likeData = likeData;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            // The flag is read when the reply arrives: a liked item gives
            // updateLikeCount(likeData, 0) and an unliked one gives 1.
            this.presenter.view.updateLikeCount(this.likeData, this.likeData.isLiked() ? 0 : 1);
        } else {
            jsonObject.getNum("error_code");
        }
    }
}
