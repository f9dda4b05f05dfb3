/*
 * View factory for a ViewSwitcher: each makeView call builds a new TextView on the stored
 * activity, centered, with 5 px of left and right padding and a fixed text appearance style.
 */
package com.meltavex.mini.android.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import android.view.Gravity;

final class Methods$1 implements ViewSwitcher.ViewFactory {
    private Activity activity;

    Methods$1(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final View makeView() {
        TextView textView = new TextView(this.activity);
        textView.setPadding(5, 0, 5, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextAppearance(this.activity, 2131821035);
        return textView;
    }
}
