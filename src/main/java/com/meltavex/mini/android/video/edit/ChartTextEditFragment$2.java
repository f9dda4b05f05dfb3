/*
 * Complete-button handler: hides the keyboard, shows progress and sends the typed text to
 * ServiceProvider.checkTieTuWords, whose $4 response decides whether the editor closes with that
 * text.
 */
package com.meltavex.mini.android.video.edit;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ChartTextEditFragment$2 implements View.OnClickListener{

    private ChartTextEditFragment fragment;

    ChartTextEditFragment$2(ChartTextEditFragment chartTextEditFragment) {
        this.fragment = chartTextEditFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        //判断输入框中的文字是否铁屠认可的
        String content = fragment.mEditText.getText().toString();
        fragment.showProgressBar();
        ServiceProvider.checkTieTuWords(content, new ChartTextEditFragment$4(fragment, content), false);

    }

}
