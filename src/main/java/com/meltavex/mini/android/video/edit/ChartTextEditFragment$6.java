/*
 * Positive button of the discard dialog: closes the editor, which returns the last accepted
 * originalText rather than the edited text.
 */
package com.meltavex.mini.android.video.edit;

import android.view.View;

class ChartTextEditFragment$6 implements View.OnClickListener {
    private ChartTextEditFragment fragment;

    ChartTextEditFragment$6(ChartTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.close();
    }

}
