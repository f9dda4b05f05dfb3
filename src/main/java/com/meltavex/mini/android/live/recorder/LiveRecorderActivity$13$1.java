/*
 * Runs on the UI thread after a successful tag response. It shows toolbarLeft and loads the URL
 * stored in selectTagValue into toolbarLeftImage.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.DisplayUtil;
import android.view.View;

class LiveRecorderActivity$13$1 implements Runnable {
    private LiveRecorderActivity$13 response;

    LiveRecorderActivity$13$1(LiveRecorderActivity$13 response) {
        this.response = response;
    }

    @Override
    public void run() {
        LoadOptions loadOptions = new LoadOptions();
        this.response.activity.toolbarLeft.setVisibility(View.VISIBLE);
        // The size is set on the options before loadImage, so the image is requested at 25 dp
        // square, converted to pixels.
        loadOptions.setSize(DisplayUtil.dipToPx(25.0f), DisplayUtil.dipToPx(25.0f));
        this.response.activity.toolbarLeftImage.loadImage(this.response.activity.selectTagValue, loadOptions, null);
    }
}
