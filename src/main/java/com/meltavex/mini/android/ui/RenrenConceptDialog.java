package com.meltavex.mini.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * The app's dialog: an optional title, a message or a list of items, an optional input field and
 * check box, and up to three buttons. The view is inflated in the constructor, so every setter
 * works before the dialog is first shown. A button click calls its listener and then dismisses the
 * dialog, unless setAutoDismiss(false) was called. Built with RenrenConceptDialog$Builder.
 */
public class RenrenConceptDialog extends Dialog {
    private final View contentView;
    private final TextView titleView;
    private final TextView messageView;
    private final ListView listView;
    private final EditText inputView;
    private final CheckBox checkBox;
    private final FrameLayout customContainer;
    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;
    private boolean autoDismiss = true;

    public RenrenConceptDialog(Context context) {
        this(context, R.style.RenrenConceptDialog);
    }

    public RenrenConceptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.renren_concept_dialog, null);
        this.titleView = (TextView) contentView.findViewById(R.id.concept_dialog_title);
        this.messageView = (TextView) contentView.findViewById(R.id.concept_dialog_message);
        this.listView = (ListView) contentView.findViewById(R.id.concept_dialog_list);
        this.inputView = (EditText) contentView.findViewById(R.id.concept_dialog_input);
        this.checkBox = (CheckBox) contentView.findViewById(R.id.concept_dialog_check);
        this.customContainer = (FrameLayout) contentView.findViewById(R.id.concept_dialog_custom);
        this.positiveButton = (Button) contentView.findViewById(R.id.concept_dialog_positive);
        this.negativeButton = (Button) contentView.findViewById(R.id.concept_dialog_negative);
        this.neutralButton = (Button) contentView.findViewById(R.id.concept_dialog_neutral);
        setContentView(contentView);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setMessageTitle(String title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setMessageTextSize(float size) {
        messageView.setTextSize(size);
    }

    public void setSpannableMessage(CharSequence message) {
        setMessage(message);
    }

    /** When false, a button click no longer dismisses the dialog; the listener must do it. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** Whether the back key closes the dialog. */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Hides the title and message when they hold no text. */
    public void prepare() {
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        messageView.setVisibility(TextUtils.isEmpty(messageView.getText()) ? View.GONE : View.VISIBLE);
    }

    public void applyDefaultStyle() {
        prepare();
    }

    /** When false, neither the back key nor a touch outside closes the dialog: a button must. */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    public RenrenConceptDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Choice mode of the item list (ListView.CHOICE_MODE_SINGLE is 1). */
    public RenrenConceptDialog setChoiceMode(int choiceMode) {
        listView.setChoiceMode(choiceMode);
        return this;
    }

    public RenrenConceptDialog setCheckedItem(int position) {
        listView.setItemChecked(position, true);
        return this;
    }

    /** Shows or hides the area that holds a view set with setCustomView. */
    public void setHasCustomView(boolean hasCustomView) {
        customContainer.setVisibility(hasCustomView ? View.VISIBLE : View.GONE);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        bindButton(positiveButton, text, listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bindButton(negativeButton, text, listener);
    }

    public void setConfirmButton(CharSequence text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setNeutralButton(CharSequence text, View.OnClickListener listener) {
        bindButton(neutralButton, text, listener);
    }

    void setPositiveBinderButton(CharSequence text, RenrenConceptDialog$BinderOnClickListener listener) {
        bindButton(positiveButton, text, binderClick(listener));
    }

    void setNegativeBinderButton(CharSequence text, RenrenConceptDialog$BinderOnClickListener listener) {
        bindButton(negativeButton, text, binderClick(listener));
    }

    private View.OnClickListener binderClick(final RenrenConceptDialog$BinderOnClickListener listener) {
        if (listener == null) {
            return null;
        }
        final RenrenConceptDialog$Binder binder = new RenrenConceptDialog$Binder(this);
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(binder);
            }
        };
    }

    private void bindButton(Button button, CharSequence text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /** Only the positive button is shown. */
    public void showSingleButton() {
        negativeButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);
    }

    public void setSingleButtonStyle() {
        showSingleButton();
    }

    public void setItems(CharSequence[] items, final AdapterView.OnItemClickListener listener) {
        setAdapter(new ArrayAdapter<CharSequence>(getContext(), R.layout.concept_dialog_item, R.id.notify_delete, items), listener);
    }

    public void setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
        setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onClick(RenrenConceptDialog.this, position);
                }
            }
        });
    }

    /** Shows the items as single choice rows with the given positions checked. */
    public void setItems(CharSequence[] items, AdapterView.OnItemClickListener listener, int[] checkedItems) {
        setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_single_choice, items), listener);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (checkedItems != null) {
            for (int position : checkedItems) {
                listView.setItemChecked(position, true);
            }
        }
    }

    /** Shows the adapter's rows; a tap calls the listener and then dismisses the dialog. */
    public void setAdapter(ListAdapter adapter, final AdapterView.OnItemClickListener listener) {
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /** Shows the input field with an optional hint and text. */
    public void showInput(String hint, String text) {
        inputView.setVisibility(View.VISIBLE);
        inputView.setHint(hint);
        inputView.setText(text);
        if (text != null) {
            inputView.setSelection(text.length());
        }
    }

    public void setInputHint(String hint) {
        inputView.setVisibility(View.VISIBLE);
        inputView.setHint(hint);
    }

    /** Shows the input field with a hint, a text and, when not 0, a background drawable. */
    public void showInput(String hint, String text, int backgroundResId) {
        showInput(hint, text);
        if (backgroundResId != 0) {
            inputView.setBackgroundResource(backgroundResId);
        }
    }

    public void setInputHint(String hint, String text, int backgroundResId) {
        showInput(hint, text, backgroundResId);
    }

    public void setEditText(String hint, String text, int backgroundResId) {
        showInput(hint, text, backgroundResId);
    }

    public void showEditText(String hint, String text, int backgroundResId) {
        showInput(hint, text, backgroundResId);
    }

    public void setInputContent(String hint, String text, int backgroundResId) {
        showInput(hint, text, backgroundResId);
    }

    public void addInputView(String hint, String text, int backgroundResId) {
        showInput(hint, text, backgroundResId);
    }

    public void setInputText(String hint, String text, int backgroundResId) {
        showInput(hint, text, backgroundResId);
    }

    public void setInputText(String text) {
        showInput(inputView.getHint() == null ? null : inputView.getHint().toString(), text);
    }

    public void setInputMaxLength(int maxLength) {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public EditText getEditText() {
        return inputView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    CheckBox getCheckBox() {
        return checkBox;
    }

    /** Shows the check box with its label; RenrenConceptDialog$Binder.isChecked reads it. */
    void showCheckBox(CharSequence label) {
        checkBox.setText(label);
        checkBox.setVisibility(View.VISIBLE);
    }

    public boolean isChecked() {
        return checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
    }

    /** Puts a view of the caller's in place of the message and list. */
    public void setCustomView(View view) {
        customContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
    }
}
