package com.meltavex.mini.android.lbs;

import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

/**
 * Message and confirm dialogs of the campus and freshman-group screens: a message, an OK button
 * with its listener and, when asked for, a second button. A button click dismisses the dialog.
 */
public class FreshmanGroupUtils {

    /**
     * withNegative adds the second button (negativeText, negativeListener); cancelable lets the
     * back key close the dialog.
     */
    public static RenrenConceptDialog showConfirmDialog(Context context, String message,
            boolean cancelable, String positiveText, View.OnClickListener positiveListener,
            boolean withNegative, String negativeText, View.OnClickListener negativeListener) {
        return showAlertDialog(context, message, cancelable, positiveText, positiveListener,
                withNegative, false, negativeText, negativeListener);
    }

    public static RenrenConceptDialog showDialog(Context context, String message,
            boolean cancelable, String positiveText, View.OnClickListener positiveListener,
            boolean withNegative, String negativeText, View.OnClickListener negativeListener) {
        return showConfirmDialog(context, message, cancelable, positiveText, positiveListener,
                withNegative, negativeText, negativeListener);
    }

    /**
     * As showConfirmDialog; canceledOnTouchOutside also closes the dialog on a touch outside it.
     */
    public static RenrenConceptDialog showAlertDialog(Context context, String message,
            boolean cancelable, String positiveText, View.OnClickListener positiveListener,
            boolean withNegative, boolean canceledOnTouchOutside, String negativeText,
            View.OnClickListener negativeListener) {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        if (withNegative) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.setCancelable(cancelable);
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return builder.show();
    }

    public static RenrenConceptDialog showMessageDialog(Context context, String message,
            boolean cancelable, String positiveText, View.OnClickListener positiveListener,
            boolean withNegative, boolean canceledOnTouchOutside, String negativeText,
            View.OnClickListener negativeListener) {
        return showAlertDialog(context, message, cancelable, positiveText, positiveListener,
                withNegative, canceledOnTouchOutside, negativeText, negativeListener);
    }
}
