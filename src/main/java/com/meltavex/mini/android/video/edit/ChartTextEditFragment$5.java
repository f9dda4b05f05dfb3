/*
 * Negative button of the discard dialog; it takes no action of its own, leaving the editor open.
 */
package com.meltavex.mini.android.video.edit;

import android.view.View;

class ChartTextEditFragment$5 implements View.OnClickListener {

    private ChartTextEditFragment fragment;

    ChartTextEditFragment$5(ChartTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }

}
