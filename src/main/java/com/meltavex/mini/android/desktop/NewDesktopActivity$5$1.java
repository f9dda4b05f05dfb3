/*
 * Starts loading the chosen ad's showUrl image with no target view. The prompt is shown from the
 * loader's completion callback, not from here.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.utils.json.JsonObject;

class NewDesktopActivity$5$1 implements Runnable {
    final NewDesktopActivity$5 parentAdTask;
    final JsonObject adInfo;

    NewDesktopActivity$5$1(NewDesktopActivity$5 parentAdTask, JsonObject jsonObject) {
        this.parentAdTask = parentAdTask;
        this.adInfo = jsonObject;
    }

    @Override
    public void run() {
        RecyclingImageLoader.displayImage(null, this.adInfo.getString("showUrl"), null, new NewDesktopActivity$5$1$1(this));
    }
}
