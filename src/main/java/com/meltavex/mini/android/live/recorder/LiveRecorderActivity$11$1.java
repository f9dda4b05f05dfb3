/*
 * Runnable that shows the gift display layout and loads the activity's pending image URL into its
 * avatar view, requesting a square image.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.DisplayUtil;
import android.view.View;

class LiveRecorderActivity$11$1 implements Runnable {
    private LiveRecorderActivity$11 outer;

    LiveRecorderActivity$11$1(LiveRecorderActivity$11 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.activity.giftShowLayout.setVisibility(View.VISIBLE);
        LoadOptions loadOptions = new LoadOptions();
        // Both sides use the same dp-to-pixel conversion, so the 25 dp square scales with screen
        // density.
        loadOptions.setSize(DisplayUtil.dpToPx(25.0f), DisplayUtil.dpToPx(25.0f));
        this.outer.activity.avatarImage.loadImage(this.outer.activity.pendingUrl, loadOptions, null);
    }
}
