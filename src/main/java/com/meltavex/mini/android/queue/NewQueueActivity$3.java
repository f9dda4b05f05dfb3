/*
 * Click handler for the title bar's icon view from createCenterView; a click finishes the activity
 * and closes the queue screen.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$3 implements View.OnClickListener {
    private NewQueueActivity activity;

    NewQueueActivity$3(NewQueueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
