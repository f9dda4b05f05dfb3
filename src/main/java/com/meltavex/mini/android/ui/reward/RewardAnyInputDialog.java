package com.meltavex.mini.android.ui.reward;

import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

/**
 * The dialog in which a reward of any amount is typed. RewardDialogUtils.createAnyInputDialog
 * labels its buttons: the negative one confirms, the positive one cancels. Once binder callbacks
 * are set, the confirm button hands the binder to the listener and the dialog stays open until
 * the listener dismisses it (a wrong amount only shows a hint).
 */
public class RewardAnyInputDialog extends RenrenConceptDialog {
    private CharSequence positiveText;
    private CharSequence negativeText;

    public RewardAnyInputDialog(Context context) {
        super(context);
    }

    /** Shows the input field with a text and a hint; a maxLength above 0 limits its length. */
    public void setInputField(String text, String hint, int maxLength) {
        showInput(hint, text);
        if (maxLength > 0) {
            setInputMaxLength(maxLength);
        }
    }

    @Override
    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveText = text;
        super.setPositiveButton(text, listener);
    }

    @Override
    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeText = text;
        super.setNegativeButton(text, listener);
    }

    public void setBinderCallbacks(final BinderOnClickListener listener, final Binder binder) {
        setAutoDismiss(false);
        super.setNegativeButton(negativeText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBinderReady(binder);
                }
            }
        });
        super.setPositiveButton(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public RewardAnyInputDialog create() {
            return new RewardAnyInputDialog(context);
        }
    }

    /** What the confirm listener reads from the dialog. */
    public static class Binder {
        private final RewardAnyInputDialog dialog;

        public Binder(RewardAnyInputDialog dialog) {
            this.dialog = dialog;
        }

        public String getInputText() {
            return dialog.getInputText().trim();
        }
    }

    public interface BinderOnClickListener {
        void onBinderReady(Binder binder);
    }
}
