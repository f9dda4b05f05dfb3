/*
 * UI-thread step that applies a live-preview response. With no preview entries, it records whether
 * subscribing is allowed, builds a reopening tip and calls access$7400. Otherwise it shows the
 * first entry in the subscribe bar.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class UserGroupsFragment2015$20$1 implements Runnable {
    private UserGroupsFragment2015$20 parent;
    private JsonObject object;

    UserGroupsFragment2015$20$1(UserGroupsFragment2015$20 parent, JsonObject object) {
        this.parent = parent;
        this.object = object;
    }

    @Override
    public void run() {
        JsonArray livePreviewInfoList = this.object.getJsonArray("livePreviewInfoList");
        if (livePreviewInfoList == null || livePreviewInfoList.size() <= 0) {
            int canPreview = (int) this.object.getNum("canPreview");
            // canPreview 0 enables subscribing. Values 1 and 2 disable it and select one of two
            // tip texts; other nonzero values disable it without touching the tip.
            this.parent.fragment.liveSubscribeEnabled = canPreview == 0;
            if (!this.parent.fragment.liveSubscribeEnabled) {
                long nextTime = this.object.optNum("nextTime", 0L);
                // When nextTime is missing or 0, no tip is built, so liveSubscribeTip keeps
                // whatever it held before.
                if (nextTime != 0) {
                    Date date = new Date(nextTime);
                    // The reopening date from nextTime is shown as a two-digit month and day.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    if (canPreview == 1) {
                        this.parent.fragment.liveSubscribeTip = "您累计2次未准时开播,该权限将于" + simpleDateFormat.format(date) + "重新开放";
                    } else if (canPreview == 2) {
                        this.parent.fragment.liveSubscribeTip = "由于直播预告累计被管理员删除2次,您已被禁止预告一周,此权限将于" + simpleDateFormat.format(date) + "重新开放";
                    }
                }
            }
            UserGroupsFragment2015.access$7400(this.parent.fragment);
            return;
        }
        // Only the first preview entry is shown; its title, dayTime and minutes go straight to
        // showSubscribeBar.
        JsonObject jsonObject = (JsonObject) livePreviewInfoList.get(0);
        if (jsonObject != null) {
            String string = jsonObject.getString("title");
            int dayTime = (int) jsonObject.getNum("dayTime");
            int minutes = (int) jsonObject.getNum("minutes");
            this.parent.fragment.showSubscribeBar(string, dayTime, minutes);
        }
    }
}
