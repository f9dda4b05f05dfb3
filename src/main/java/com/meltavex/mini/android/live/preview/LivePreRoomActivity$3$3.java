/*
 * Negative-button handler of the 35005 dialog in LivePreRoomActivity$3; pressing it leaves through
 * the activity's onBackPressed.
 */
package com.meltavex.mini.android.live.preview;

import android.view.View;

class LivePreRoomActivity$3$3 implements View.OnClickListener {
    private LivePreRoomActivity$3 parent;

    LivePreRoomActivity$3$3(LivePreRoomActivity$3 parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        this.parent.activity.onBackPressed();
    }
}
