/*
 * Negative-button handler for the confirmation from NewQueueActivity$8; a click runs no code of
 * its own.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$8$1 implements
        android.view.View.OnClickListener {
    private NewQueueActivity$8 owner;

    NewQueueActivity$8$1(NewQueueActivity$8 owner) {
    }

    @Override
    public void onClick(View v) {

    }
}
