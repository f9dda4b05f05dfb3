/*
 * Applies the live preview response on the application handler. When livePreviewInfoList has
 * entries, it reads title, dayTime and minutes from the first one and passes them to
 * showLiveSubscribe; when the list is missing or empty, a visible live subscribe section is
 * hidden. A null first entry changes nothing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.View;
import android.view.View;

class ProfileHeaderLayout$22$1 implements Runnable {
    private ProfileHeaderLayout$22 outer;
    private JsonObject response;

    ProfileHeaderLayout$22$1(ProfileHeaderLayout$22 profileHeaderLayout$22, JsonObject jsonObject) {
        this.outer = profileHeaderLayout$22;
        this.response = jsonObject;
    }

    @Override // java.lang.Runnable
    public void run() {
        JsonArray previewList = this.response.getJsonArray("livePreviewInfoList");
        if (previewList != null && previewList.size() > 0) {
            JsonObject jsonObject = (JsonObject) previewList.get(0);
            if (jsonObject != null) {
                String title = jsonObject.getString("title");
                // getNum values are narrowed to int by these casts.
                int dayTime = (int) jsonObject.getNum("dayTime");
                int minutes = (int) jsonObject.getNum("minutes");
                ProfileHeaderLayout.showLiveSubscribe(this.outer.layout, title, dayTime, minutes);
            }
            return;
        }
        if (this.outer.layout.liveSubscribeSection != null && this.outer.layout.liveSubscribeSection.getVisibility() == View.VISIBLE) {
            this.outer.layout.liveSubscribeSection.setVisibility(View.GONE);
        }
    }
}
