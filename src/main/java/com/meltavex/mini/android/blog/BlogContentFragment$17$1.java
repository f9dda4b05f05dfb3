/*
 * Applies a user-info reply on the main thread. It takes a tiny avatar URL and two badge flags
 * from url_list, loads the URL into the image view held by $17, and applies the badges to the
 * fragment's avatar image.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class BlogContentFragment$17$1 implements Runnable {
    private BlogContentFragment$17 response;
    private JsonObject result;

    BlogContentFragment$17$1(BlogContentFragment$17 response, JsonObject jsonObject) {
        this.response = response;
        this.result = jsonObject;
    }

    @Override
    public void run() {
        JsonArray urlList = this.result.getJsonArray("url_list");
        String str = "";
        int redFlag;
        int starFlag;
        // A missing or empty list leaves the URL as "" and both flags at 0, so the image loads
        // with an empty URL and no badges.
        if (urlList == null || urlList.size() <= 0) {
            redFlag = 0;
            starFlag = 0;
        } else {
            redFlag = 0;
            starFlag = 0;
            // Each entry overwrites the URL, so the last entry wins. The flags change only for
            // entries that carry userRedAndVipInfoResponse and otherwise keep earlier values. For
            // example, with two entries where only the first has flags, the URL comes from the
            // second and the flags from the first.
            for (int i = 0; i < urlList.size(); i++) {
                JsonObject jsonObject = (JsonObject) urlList.get(i);
                str = jsonObject.getJsonObject("user_urls").getString("tiny_url");
                if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
                    starFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag", 0);
                    redFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag", 0);
                }
            }
        }
        this.response.fragment.loadImageWithStub(this.response.imageView, str);
        StarUtil.applyStatusIcon(this.response.fragment.avatarImage, redFlag, starFlag);
    }
}
