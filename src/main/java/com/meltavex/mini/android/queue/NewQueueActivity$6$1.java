/*
 * Negative-button handler for the confirmation from NewQueueActivity$6; a click runs no code of
 * its own.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$6$1 implements
        android.view.View.OnClickListener {
    private NewQueueActivity$6 owner;

    NewQueueActivity$6$1(NewQueueActivity$6 owner) {
    }

    @Override
    public void onClick(View v) {

    }
}
