/*
 * Negative-button handler for the confirmation built in NewQueueActivity$10; a click runs no code
 * of its own.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$10$1 implements View.OnClickListener {
    private NewQueueActivity$10 owner;

    NewQueueActivity$10$1(NewQueueActivity$10 o) {
    }

    @Override
    public void onClick(View v) {

    }
}
