/*
 * Click listener that the fragment attaches to its action button, holding the fragment so it can
 * read that button's text.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class ThemeProgressFragment$btn_listener implements View.OnClickListener {
    private ThemeProgressFragment fragment;

    ThemeProgressFragment$btn_listener(ThemeProgressFragment themeProgressFragment) {
        this.fragment = themeProgressFragment;
    }

    @Override
    public void onClick(View view) {
        ((String) this.fragment.actionButton.getText()).equals("取消下载");
    }
}
