/*
 * Shared holder that shows at most one tips dialog at a time. show dismisses the current dialog,
 * builds a new one on the given activity, sets or hides the message, and shows it so that a touch
 * outside does not cancel it. dismiss closes it and drops the reference.
 */
package com.meltavex.mini.android.view;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;
import android.view.View;

public class TipsDialog {
    private static final String TAG = "TipsDialog";
    private static TipsDialog instance = new TipsDialog();
    private TipsDialog$CustomDialog dialog;

    private TipsDialog() {
    }

    public static TipsDialog getInstance() {
        // Falls back to lazy creation, although the field is already created when the class loads.
        if (instance == null) {
            instance = new TipsDialog();
        }
        return instance;
    }

    public final void dismiss() {
        // A dialog that exists but is no longer showing keeps its reference; the next show
        // overwrites it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    public final void show(Activity activity, String str) {
        dismiss();
        this.dialog = new TipsDialog$CustomDialog(this, activity);
        // An empty message hides the text view, using the same rule as setMessage.
        TextView textView = (TextView) this.dialog.findViewById(2131302253);
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setVisibility(View.GONE);
        }
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }
}
