/*
 * Runnable that binds the live preview section from a JSON object on the application handler. The
 * first entry of livePreviewInfoList supplies the title, day, minutes and image URL passed to
 * showLiveShow.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.View;
import android.view.View;

class ProfileGuestLayout$24
        implements Runnable {
    private ProfileGuestLayout guestLayout;
    private JsonObject dataObject;

    ProfileGuestLayout$24(ProfileGuestLayout guestLayout, JsonObject contents) {
        this.guestLayout = guestLayout;
        dataObject = contents;
    }

    @Override
    public void run() {
        // Only the first preview entry is used, and any later ones are ignored.
        JsonArray liveList = dataObject.getJsonArray("livePreviewInfoList");
        if ((liveList != null) && (liveList.size() > 0)) {
            JsonObject object = (JsonObject) liveList.get(0);
            if (object != null) {
                String title = object.getString("title");
                // getNum results are cast to int, dropping any fraction.
                int day = (int) object.getNum("dayTime");
                int minute = (int) object.getNum("minutes");
                String showUrl = object.getString("showUrl");
                guestLayout.showLiveShow(title, day, minute, showUrl);
            }
        } else if ((guestLayout.liveShowLayout != null) && (guestLayout.liveShowLayout.getVisibility() == View.VISIBLE)) {
            guestLayout.liveShowLayout.setVisibility(View.GONE);
            guestLayout.liveEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
