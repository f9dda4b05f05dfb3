/*
 * Back-button handler for the chart text editor: with the text equal to originalText it hides the
 * keyboard and closes, otherwise it opens the discard dialog.
 */
package com.meltavex.mini.android.video.edit;

import android.view.View;

class ChartTextEditFragment$1 implements View.OnClickListener {

    private ChartTextEditFragment fragment;

    ChartTextEditFragment$1(ChartTextEditFragment chartTextEditFragment) {
        this.fragment = chartTextEditFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mEditText.getText().toString().equals(fragment.originalText)) {
            fragment.hideKeyboard();
            fragment.close();
        }else {
            fragment.showDiscardDialog();
        }
        
    }

}
