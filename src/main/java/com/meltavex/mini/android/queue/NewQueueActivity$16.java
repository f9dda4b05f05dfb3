/*
 * Negative-button handler for the type 2131302480 dialog in showItemDialog; a click runs no code.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$16 implements View.OnClickListener {
    private NewQueueActivity activity;

    NewQueueActivity$16(NewQueueActivity activity) {
    }

    @Override
    public void onClick(View v) {

    }
}
