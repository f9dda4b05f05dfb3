/*
 * Builder that collects a confirm listener and the button texts, then creates a
 * BackgroudUpdateDialog. The values are applied in create(), so the setters must be called before
 * it. Each create() call makes a new dialog that uses the MenuListDialog style and the Context
 * passed to the constructor.
 */
package com.meltavex.mini.android.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.android.common.pay.R;

public class BackgroudUpdateDialog$Builder {
    private View.OnClickListener confirmListener;
    private String cancelText;
    private String confirmText;
    private Context mContext;

    public BackgroudUpdateDialog$Builder(Context context) {
        this.mContext = context;
    }

    /**
     * Applies the same steps as create(), but the int argument is never read.
     */
    private BackgroudUpdateDialog createDialog(int i) {
        BackgroudUpdateDialog backgroudUpdateDialog = new BackgroudUpdateDialog(this.mContext, R.style.MenuListDialog);
        if (this.confirmListener != null) {
            backgroudUpdateDialog.setConfirmListener(this.confirmListener);
        }
        // Null or empty texts are skipped, so the button keeps the label from the inflated layout.
        if (!TextUtils.isEmpty(this.cancelText)) {
            backgroudUpdateDialog.setCancelText(this.cancelText);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            backgroudUpdateDialog.setConfirmText(this.confirmText);
        }
        return backgroudUpdateDialog;
    }

    /**
     * A later call replaces the stored listener; it affects only dialogs created afterwards.
     */
    public final void setConfirmListener(View.OnClickListener onClickListener) {
        this.confirmListener = onClickListener;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @SuppressLint({"Override"})
    public final BackgroudUpdateDialog create() {
        // The dialog keeps this Context, and it shows or dismisses only when that Context is an
        // Activity.
        BackgroudUpdateDialog backgroudUpdateDialog = new BackgroudUpdateDialog(this.mContext, R.style.MenuListDialog);
        if (this.confirmListener != null) {
            backgroudUpdateDialog.setConfirmListener(this.confirmListener);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            backgroudUpdateDialog.setCancelText(this.cancelText);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            backgroudUpdateDialog.setConfirmText(this.confirmText);
        }
        return backgroudUpdateDialog;
    }
}
