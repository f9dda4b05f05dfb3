/*
 * Builds the list of head image URLs of users who gave rewards, taken from a reward-record reply,
 * and shows them for the blog on the main thread.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class BlogContentFragment$24$1 implements Runnable {
    private JsonObject result;
    private BlogContentFragment$24 response;

    BlogContentFragment$24$1(BlogContentFragment$24 blogContentFragment$24, JsonObject jsonObject) {
        this.response = blogContentFragment$24;
        this.result = jsonObject;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        // A count below 1, or no count at all, leaves the avatar list alone because showAvatarList
        // is not called.
        if (this.result.getNum("count", 0) >= 1) {
            JsonArray rewardRecords = this.result.getJsonArray("ugcRewardRecord");
            // With a count of 1 or more but no ugcRewardRecord array, showAvatarList is still
            // called, with an empty list.
            if (rewardRecords != null) {
                for (int i = 0; i < rewardRecords.size(); i++) {
                    arrayList.add(((JsonObject) rewardRecords.get(i)).getJsonObject("fromUserUrls").getString("head_url"));
                }
            }
            this.response.fragment.showAvatarList(arrayList, this.response.fragment.blogId);
        }
    }
}
