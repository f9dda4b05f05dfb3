package com.meltavex.mini.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Collects the parts of a RenrenConceptDialog; create() builds the dialog and show() builds and
 * shows it. setButtonNumber(1) (the low byte of the number) keeps only the positive button.
 */
public class RenrenConceptDialog$Builder {
    private static final String CHECK_LABEL = "不再提示";

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private int messageGravity = -1;
    private CharSequence positiveText;
    private View.OnClickListener positiveListener;
    private CharSequence negativeText;
    private View.OnClickListener negativeListener;
    private CharSequence neutralText;
    private View.OnClickListener neutralListener;
    private CharSequence positiveBinderText;
    private RenrenConceptDialog$BinderOnClickListener positiveBinderListener;
    private CharSequence negativeBinderText;
    private RenrenConceptDialog$BinderOnClickListener negativeBinderListener;
    private boolean showCheckBox;
    private CharSequence[] items;
    private AdapterView.OnItemClickListener itemListener;
    private DialogInterface.OnClickListener itemDialogListener;
    private int[] checkedItems;
    private int buttonNumber;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnCancelListener onCancelListener;

    public RenrenConceptDialog$Builder(Context context) {
        this.context = context;
    }

    public RenrenConceptDialog$Builder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public RenrenConceptDialog$Builder setTitle(int titleId) {
        return setTitle(context.getText(titleId));
    }

    public RenrenConceptDialog$Builder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public RenrenConceptDialog$Builder setMessage(int messageId) {
        return setMessage(context.getText(messageId));
    }

    public RenrenConceptDialog$Builder setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    public RenrenConceptDialog$Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public RenrenConceptDialog$Builder setPositiveButton(int textId, View.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public RenrenConceptDialog$Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public RenrenConceptDialog$Builder setNegativeButton(int textId, View.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public RenrenConceptDialog$Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
        this.neutralText = text;
        this.neutralListener = listener;
        return this;
    }

    public RenrenConceptDialog$Builder setSecondaryButton(CharSequence text, View.OnClickListener listener) {
        return setNeutralButton(text, listener);
    }

    public RenrenConceptDialog$Builder setPositiveBinderButton(CharSequence text, RenrenConceptDialog$BinderOnClickListener listener) {
        this.positiveBinderText = text;
        this.positiveBinderListener = listener;
        return this;
    }

    public RenrenConceptDialog$Builder setNegativeBinderButton(CharSequence text, RenrenConceptDialog$BinderOnClickListener listener) {
        this.negativeBinderText = text;
        this.negativeBinderListener = listener;
        return this;
    }

    /** A positive binder button with the "don't ask again" check box above it. */
    public RenrenConceptDialog$Builder setBinderButton(CharSequence text, RenrenConceptDialog$BinderOnClickListener listener) {
        this.showCheckBox = true;
        return setPositiveBinderButton(text, listener);
    }

    public RenrenConceptDialog$Builder setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        this.itemDialogListener = null;
        return this;
    }

    public RenrenConceptDialog$Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemListener = null;
        this.itemDialogListener = listener;
        return this;
    }

    /** Items shown as single choice rows, with the given positions checked. */
    public RenrenConceptDialog$Builder setItems(CharSequence[] items, AdapterView.OnItemClickListener listener, int[] checkedItems) {
        this.checkedItems = checkedItems;
        return setItems(items, listener);
    }

    public RenrenConceptDialog$Builder setButtonNumber(int buttonNumber) {
        this.buttonNumber = buttonNumber;
        return this;
    }

    public RenrenConceptDialog$Builder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RenrenConceptDialog$Builder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public RenrenConceptDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public RenrenConceptDialog create() {
        return build(new RenrenConceptDialog(context));
    }

    /** Builds the dialog with the given theme. */
    public RenrenConceptDialog create(int themeResId) {
        return build(new RenrenConceptDialog(context, themeResId));
    }

    private RenrenConceptDialog build(final RenrenConceptDialog dialog) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        if (messageGravity != -1) {
            dialog.setMessageGravity(messageGravity);
        }
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        dialog.setNeutralButton(neutralText, neutralListener);
        if (positiveBinderText != null) {
            dialog.setPositiveBinderButton(positiveBinderText, positiveBinderListener);
        }
        if (negativeBinderText != null) {
            dialog.setNegativeBinderButton(negativeBinderText, negativeBinderListener);
        }
        if (showCheckBox) {
            dialog.showCheckBox(CHECK_LABEL);
        }
        AdapterView.OnItemClickListener onItem = itemListener;
        if (itemDialogListener != null) {
            final DialogInterface.OnClickListener listener = itemDialogListener;
            onItem = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onClick(dialog, position);
                }
            };
        }
        if (items != null && checkedItems != null) {
            dialog.setItems(items, onItem, checkedItems);
        } else if (items != null) {
            dialog.setItems(items, onItem);
        }
        if ((buttonNumber & 0xff) == 1) {
            dialog.showSingleButton();
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return dialog;
    }

    public RenrenConceptDialog show() {
        RenrenConceptDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
