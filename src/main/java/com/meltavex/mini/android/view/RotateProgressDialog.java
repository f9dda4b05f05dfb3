package com.meltavex.mini.android.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog with a spinning indicator, for waiting on a request.
 */
public class RotateProgressDialog extends ProgressDialog {
    public RotateProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_SPINNER);
        setIndeterminate(true);
    }
}
