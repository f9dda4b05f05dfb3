/*
 * Runnable behind showConnectedState. On the UI thread it sets connectStateText to 挂断 and hides
 * the bottom button row. It then adds a rule to the state container's RelativeLayout parameters.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;

class PrivateChatLiveActivity_v1$7 implements Runnable {
    private PrivateChatLiveActivity_v1 activity;

    PrivateChatLiveActivity_v1$7(PrivateChatLiveActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectStateText.setText("挂断");
        // Both lookups expect these views in the layout set in onCreate. The casts require the two
        // views to be LinearLayouts and the container's parent to be a RelativeLayout.
        LinearLayout stateContainer = (LinearLayout) activity.findViewById(R.id.state_container_layout);
        LinearLayout bottomButtons = (LinearLayout) activity.findViewById(R.id.bottom_button_layout);
        bottomButtons.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stateContainer.getLayoutParams();
        layoutParams.addRule(14);
    }
}
