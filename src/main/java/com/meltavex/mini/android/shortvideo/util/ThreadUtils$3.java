/*
 * Applies one UI change to a widget, chosen by the exact runtime classes of target and value;
 * postViewUpdate posts it to a handler. Unmatched combinations do nothing, and any exception is
 * printed. For an AlertDialog, a failure also dismisses the dialog.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ThreadUtils$3 implements Runnable {
    private Object target;
    private Object value;

    ThreadUtils$3(Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (this.target == null) {
                return;
            }
            // getClass().equals matches only these exact classes. A subclass of TextView, Button
            // and the like skips these branches and lands in the generic View branch, which only
            // invalidates.
            if (this.target.getClass().equals(TextView.class)) {
                // A null value makes getClass() throw; the outer catch prints it and leaves the
                // widget unchanged.
                if (!this.value.getClass().equals(String.class)) {
                    return;
                }
                ((TextView) this.target).setText((String) this.value);
            } else if (this.target.getClass().equals(ImageView.class)) {
                if (this.value.getClass().equals(Bitmap.class)) {
                    ((ImageView) this.target).setImageBitmap((Bitmap) this.value);
                } else if (!this.value.getClass().equals(Boolean.class)) {
                } else {
                    ((ImageView) this.target).setEnabled(((Boolean) this.value).booleanValue());
                }
            } else if (this.target.getClass().equals(Button.class)) {
                if (this.value.getClass().equals(Boolean.class)) {
                    ((Button) this.target).setEnabled(((Boolean) this.value).booleanValue());
                } else if (!this.value.getClass().equals(String.class)) {
                } else {
                    ((Button) this.target).setText((String) this.value);
                }
            } else if (this.target.getClass().equals(ProgressBar.class)) {
                // Boolean true makes the bar visible (0, View.VISIBLE), and false hides it without
                // reserving space (8, View.GONE); an Integer sets the progress.
                if (this.value.getClass().equals(Boolean.class)) {
                    ((ProgressBar) this.target).setVisibility(((Boolean) this.value).booleanValue() ? 0 : 8);
                } else if (!this.value.getClass().equals(Integer.class)) {
                } else {
                    ((ProgressBar) this.target).setProgress(((Integer) this.value).intValue());
                }
            } else if (this.target.getClass().equals(AlertDialog.class)) {
                try {
                    if (!(this.target instanceof AlertDialog)) {
                        return;
                    }
                    // Any Boolean, true or false, dismisses the dialog, and a String sets its
                    // title. The inner catch keeps dialog errors from reaching the outer handler.
                    if (this.value.getClass().equals(Boolean.class)) {
                        ((AlertDialog) this.target).dismiss();
                    } else if (!this.value.getClass().equals(String.class)) {
                    } else {
                        ((AlertDialog) this.target).setTitle((String) this.value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (View.class.isAssignableFrom(this.target.getClass())) {
                // For other views only a null value has an effect, requesting a redraw.
                if (this.value == null) {
                    ((View) this.target).invalidate();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (this.target == null || !this.target.getClass().equals(AlertDialog.class) || !(this.target instanceof AlertDialog)) {
                return;
            }
            ((AlertDialog) this.target).dismiss();
        }
    }
}
