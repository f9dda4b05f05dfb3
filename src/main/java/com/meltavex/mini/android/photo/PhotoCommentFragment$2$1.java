package com.meltavex.mini.android.photo;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * Runs on the UI thread after the photo detail response: it sets two header flags from the
 * optional userRedAndVipInfoResponse object, then redraws the views.
 */
class PhotoCommentFragment$2$1 implements Runnable {
    private PhotoCommentFragment$2 owner;
    private JsonObject data;

    PhotoCommentFragment$2$1(PhotoCommentFragment$2 owner, JsonObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {

        if (data.containsKey("userRedAndVipInfoResponse")) {
            final JsonObject responseJson = data.getJsonObject("userRedAndVipInfoResponse");
            // A missing flag defaults to 0, so its field becomes false. When the whole object is
            // missing, the earlier flag values are kept.
            owner.fragment.showHeadIcon = (responseJson.getNumOrDefault("star_icon_flag", 0) == 1);
            owner.fragment.showHeadCount = (responseJson.getNumOrDefault("red_host_flag", 0) == 6);
        }
        owner.fragment.updateViews();
        data.containsKey("userRedAndVipInfoResponse");
    }
}
