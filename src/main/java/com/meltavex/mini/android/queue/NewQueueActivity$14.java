/*
 * Negative-button handler for the type 2131302478 dialog in showItemDialog; a click runs no code.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$14 implements View.OnClickListener {
    private NewQueueActivity activity;

    NewQueueActivity$14(NewQueueActivity activity) {
    }

    @Override
    public void onClick(View v) {

    }
}
