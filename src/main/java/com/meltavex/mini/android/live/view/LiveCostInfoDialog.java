/*
 * Dialog showing a cost amount, with a confirm button, a close icon and a reminder checkbox. Its
 * layout is inflated and its views are looked up in onCreate. setListeners therefore works only
 * after the dialog has been created, for example after show(), and isAgreeChecked returns false
 * before then. Each button dismisses the dialog before calling the listener supplied for it.
 */
package com.meltavex.mini.android.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class LiveCostInfoDialog extends Dialog {
    private CheckBox costCheckBox;
    private TextView costTextView;
    private ImageView closeImage;
    private Button confirmButton;
    /**
     * Passed as the single integer argument to the Live_consume_costCount format string.
     */
    private int cost;
    /**
     * Kept to look up string resources for the cost text.
     */
    private Context context;

    public LiveCostInfoDialog(Context context, int i) {
        super(context, R.style.MyTransparentDialog);
        this.cost = i;
        this.context = context;
    }

    /**
     * Needs costTextView, which is null until onCreate or initViews has run.
     */
    private void updateCostText() {
        this.costTextView.setText(String.format(this.context.getResources().getString(R.string.Live_consume_costCount), new Object[]{Integer.valueOf(this.cost)}));
    }

    /**
     * Same lookups as onCreate, against whatever content view is set.
     */
    private void initViews() {
        this.costTextView = (TextView) findViewById(R.id.dialog_consume_cost_count);
        this.closeImage = (ImageView) findViewById(R.id.close_live_consume_info_dialog);
        this.confirmButton = (Button) findViewById(R.id.button_confirm_consume);
        this.costCheckBox = (CheckBox) findViewById(R.id.checkbox_live_consume_dialog_reminder);
    }

    /**
     * The first listener goes to confirm and the second to close; either may be null, and the
     * button then only dismisses. The button fields are null until onCreate has run.
     */
    public final void setListeners(View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        this.confirmButton.setOnClickListener(new LiveCostInfoDialog$1(this, onClickListener));
        this.closeImage.setOnClickListener(new LiveCostInfoDialog$2(this, onClickListener2));
    }

    public final boolean isAgreeChecked() {
        // Null until onCreate, so an uncreated dialog reports not agreed.
        if (this.costCheckBox != null) {
            return this.costCheckBox.isChecked();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_start_live_consume);
        this.costTextView = (TextView) findViewById(R.id.dialog_consume_cost_count);
        this.closeImage = (ImageView) findViewById(R.id.close_live_consume_info_dialog);
        this.confirmButton = (Button) findViewById(R.id.button_confirm_consume);
        this.costCheckBox = (CheckBox) findViewById(R.id.checkbox_live_consume_dialog_reminder);
        // With cost 30, the string resource is formatted with 30 as its one argument.
        this.costTextView.setText(String.format(this.context.getResources().getString(R.string.Live_consume_costCount), new Object[]{Integer.valueOf(this.cost)}));
    }
}
