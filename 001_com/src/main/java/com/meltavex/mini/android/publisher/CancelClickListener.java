package com.meltavex.mini.android.publisher;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private DeleteClickListener deleteListener;

    CancelClickListener(DeleteClickListener deleteClickListener) {
    }

    /**
     * Cancelling takes no action; playback and the recording stay as they are.
     */
    @Override
    public void onClick(View v) {
    }
}
