/*
 * Response wrapper for favorite requests; its success handler is empty, so a successful reply
 * changes nothing on screen.
 */
package com.meltavex.mini.android.video.play.mvp;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class ShortVideoPlayPresenter$6 extends INetResponseWrapper {
    private ShortVideoPlayPresenter presenter;

    ShortVideoPlayPresenter$6(ShortVideoPlayPresenter presenter) {
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
    }
}
