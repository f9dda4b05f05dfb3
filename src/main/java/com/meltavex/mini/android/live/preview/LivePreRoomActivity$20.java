/*
 * Runnable that updates the title and location label for a location state from 0 to 3, depending
 * on whether location is enabled. An empty result leaves that view unchanged.
 */
package com.meltavex.mini.android.live.preview;

import android.text.TextUtils;

import com.meltavex.mini.android.R;

class LivePreRoomActivity$20 implements Runnable {
    private int state;
    private LivePreRoomActivity activity;

    LivePreRoomActivity$20(LivePreRoomActivity activity, int i) {
        this.activity = activity;
        this.state = i;
    }

    @Override
    public void run() {
        String str = "";
        String str2 = "";
        // Cases 1 to 3 fall through when location is disabled, and each later case checks the same
        // flag, so a disabled state of 1 to 3 sets nothing. For example, state 1 while enabled
        // sets only the label to the failure string, and the title stays as it was.
        switch (this.state) {
            case 0:
                // State 0 changes text only when location is disabled. It sets a fixed message and
                // a fixed title.
                if (!this.activity.locationEnabled) {
                    str2 = "您已经关闭了定位功能!";
                    str = "定位关";
                    break;
                }
                break;
            case 1:
                if (this.activity.locationEnabled) {
                    str2 = this.activity.getResources().getString(R.string.LIVESETTING_POSITION_FAIL);
                    break;
                }
            case 2:
                if (this.activity.locationEnabled) {
                    str2 = this.activity.getResources().getString(R.string.LIVESETTING_POSITION_LOCATE);
                    str = this.activity.getResources().getString(R.string.LIVESETTING_POSITION_LOCATE);
                    break;
                }
            case 3:
                if (this.activity.locationEnabled) {
                    // If poiName is empty, the label keeps its old text, but the title is still
                    // set.
                    str2 = this.activity.poiName;
                    str = "定位开";
                    break;
                }
            default:
                break;
        }
        if (!TextUtils.isEmpty(str)) {
            this.activity.titleView.setText(str);
        }
        if (!TextUtils.isEmpty(str2)) {
            this.activity.locationToggleText.setText(str2);
        }
    }
}
