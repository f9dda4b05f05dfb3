/*
 * Handler that changes the width and text of the fragment's guestNameThree view in response to
 * messages from a background runnable.
 */
package com.meltavex.mini.android.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.utils.Methods;

// 负值为文字与收起指令，其余值为新的宽度
class BaseLiveRoomFragment$52 extends Handler {
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$52(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    public void handleMessage(Message msg) {
        // Messages that arrive after the view is gone are dropped.
        if (liveRoomFragment.guestNameThree == null) {
            return;
        }
        if (msg.what == -1) {
            liveRoomFragment.guestNameThree.setText("点击加入真爱粉丝群");
        } else if (msg.what == -2) {
            liveRoomFragment.guestNameThree.setText("");
        } else if (msg.what == -3) {
            // The collapse command resets the width to 55 dp, the same starting width the sender
            // uses, then hides the view and clears its text.
            ViewGroup.LayoutParams llp = liveRoomFragment.guestNameThree.getLayoutParams();
            llp.width = Methods.dpToPx(55);
            liveRoomFragment.guestNameThree.setLayoutParams(llp);
            liveRoomFragment.guestNameThree.setVisibility(View.GONE);
            liveRoomFragment.guestNameThree.setText("");
        } else {
            ViewGroup.LayoutParams llp = liveRoomFragment.guestNameThree.getLayoutParams();
            // Any other value is used as a width in pixels; for example, 300 sets the layout width
            // to 300 px.
            llp.width = msg.what;
            liveRoomFragment.guestNameThree.setLayoutParams(llp);
        }
    }
}
