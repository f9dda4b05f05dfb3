package com.meltavex.mini.android.ui;

import android.widget.CheckBox;
import android.widget.EditText;

/**
 * What a binder button's listener reads from its dialog: the check box and the input field.
 */
public class RenrenConceptDialog$Binder {
    private final RenrenConceptDialog dialog;

    public RenrenConceptDialog$Binder(RenrenConceptDialog dialog) {
        this.dialog = dialog;
    }

    public RenrenConceptDialog getDialog() {
        return dialog;
    }

    public boolean isChecked() {
        CheckBox checkBox = dialog.getCheckBox();
        return checkBox != null && checkBox.getVisibility() == android.view.View.VISIBLE && checkBox.isChecked();
    }

    public String getInputText() {
        EditText editText = dialog.getEditText();
        return editText == null ? "" : editText.getText().toString();
    }
}
