/*
 * Runnable that pulls a small avatar URL out of a url_list reply and passes it to the fragment's
 * setHeadUrl.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class BaseCommentFragment$14$1 implements Runnable {
    private JsonObject jsonObject;
    private BaseCommentFragment$14 response;

    BaseCommentFragment$14$1(BaseCommentFragment$14 baseCommentFragment$14, JsonObject jsonObject) {
        this.response = baseCommentFragment$14;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        JsonArray urlList = this.jsonObject.getJsonArray("url_list");
        // With no url_list, or an empty one, setHeadUrl receives the empty string.
        String str = "";
        if (urlList != null) {
            int size = urlList.size();
            if (size > 0) {
                // Each pass overwrites str, so with three entries only the third entry's tiny_url
                // is kept; every entry must be a JSON object holding a user_urls object.
                for (int i = 0; i < size; i++) {
                    str = ((JsonObject) urlList.get(i)).getJsonObject("user_urls").getString("tiny_url");
                }
            }
        }
        this.response.fragment.setHeadUrl(str);
    }
}
