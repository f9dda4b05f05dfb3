/*
 * Handles the server reply to a follow request sent through modifyRelation. On success it shows a
 * toast and reports SINGLE_WATCH to the presenter's shared relation callback, which sets the
 * view's follow state. When the error code is 30018, it retries through RelationUtils.applyWatch
 * with the same callback. Any other error is ignored.
 */
package com.meltavex.mini.android.video.play.mvp;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoPlayPresenter$4 implements INetResponse {
    private ShortVideoPlayPresenter presenter;
    private long userId;

    ShortVideoPlayPresenter$4(ShortVideoPlayPresenter presenter, long userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The reply is cast without a type check, so a non-object reply would throw here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            Methods.showToast("关注成功", false);
            presenter.relationCallback.onRelationResult(true, RelationStatus.SINGLE_WATCH, null);
        } else if (jsonObject.getNum("error_code") == 30018) {
            // The applyWatch outcome also reaches presenter.relationCallback, so the view updates
            // the same way on either path.
            RelationUtils.applyWatch(this.presenter.activity, this.userId, this.presenter.relationCallback, true, new String[0]);
        }
    }
}
