/*
 * WebView that shows a dialog with a fixed content layout as soon as it is constructed and
 * dismisses it when the view leaves its window.
 */
package com.meltavex.mini.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.meltavex.mini.android.R;

public class FixAdobeWebView extends WebView {
    private Dialog dialog;

    /**
     * The dialog shows during construction, so the context must be able to host a dialog window.
     */
    public FixAdobeWebView(Context context,AttributeSet attrs) {
        super(context, attrs);
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.page_none);
        dialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses only a dialog still showing, before the superclass detaches.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDetachedFromWindow();
    }
}
