/*
 * Keeps the placard text to at most 20 characters and mirrors its length into the dialog's
 * counter.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class LiveRecorderPlacardDialog$1 implements TextWatcher {
    private LiveRecorderPlacardDialog dialog;

    LiveRecorderPlacardDialog$1(LiveRecorderPlacardDialog livePlacardDialog) {
        this.dialog = livePlacardDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        // Take a paste reaching 25 characters: characters 20 to 24 are removed, the trimmed text
        // is written back with the cursor at the end and saved as pendingContent, and the count
        // shows 20. The setText call fires this watcher again with length 20, which only refreshes
        // the counter.
        if (length > 20) {
            Editable delete = editable.delete(20, length);
            this.dialog.pendingContent = delete.toString();
            this.dialog.editText.setText(this.dialog.pendingContent);
            this.dialog.editText.setSelection(20);
            Toast.makeText((Context) this.dialog.activityRef.get(), "直播公告不能超过20个字", Toast.LENGTH_SHORT).show();
            length = 20;
        }
        this.dialog.countText = "" + length;
        this.dialog.updateCountView(this.dialog.countText);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
