/*
 * Negative-button handler for the reset confirmation built in NewQueueActivity$4; a click runs no
 * code of its own.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$4$1 implements
        android.view.View.OnClickListener {
    private NewQueueActivity$4 owner;

    NewQueueActivity$4$1(NewQueueActivity$4 owner) {
    }

    @Override
    public void onClick(View v) {

    }
}
