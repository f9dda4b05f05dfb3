/*
 * Dialog that inflates its own layout of a close button, a confirm button and a cancel button. It
 * wires the close and confirm buttons to listener classes, which dismiss the dialog and, on
 * confirm, call the confirm listener. The view is built in the constructor and attached in
 * onCreate, so button texts set before show() already appear. Both show() and dismiss() act only
 * when the stored context is an Activity.
 */
package com.meltavex.mini.android.backup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.android.common.pay.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class BackgroudUpdateDialog extends Dialog {
    private AutoAttachRecyclingImageView leftImage;
    private AutoAttachRecyclingImageView rightImage;
    private TextView titleText;
    private TextView messageText;
    /**
     * Package-private so the confirm click handler can read it when a click happens.
     */
    View.OnClickListener confirmListener;
    private Context mContext;
    private LayoutInflater inflater;
    private View contentView;
    private ImageView closeButton;
    private Button confirmButton;
    private Button cancelButton;

    public BackgroudUpdateDialog(Context context, int i) {
        super(context, i);
        this.mContext = context;
        // The inflater comes from the application context, not from the dialog's own context.
        this.inflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");
        // Inflated with no parent; the view is attached to the window only when onCreate calls
        // setContentView.
        this.contentView = this.inflater.inflate(R.layout.dialog_bg_layout, null);
        this.closeButton = (ImageView) this.contentView.findViewById(R.id.dialog_rc_bg_close_btn);
        this.confirmButton = (Button) this.contentView.findViewById(R.id.dialog_rc_bg_confirm_btn);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.dialog_rc_bg_cancel_btn);
        // The close and confirm buttons get listeners here; the cancel button is given none.
        this.closeButton.setOnClickListener(new BackgroudUpdateDialog$1(this));
        this.confirmButton.setOnClickListener(new BackgroudUpdateDialog$2(this));
    }

    /**
     * Rebuilds the content view and the button listeners with the given inflater, replacing the
     * views made in the constructor.
     */
    private void initView(LayoutInflater layoutInflater) {
        this.contentView = layoutInflater.inflate(R.layout.dialog_bg_layout, null);
        this.closeButton = (ImageView) this.contentView.findViewById(R.id.dialog_rc_bg_close_btn);
        this.confirmButton = (Button) this.contentView.findViewById(R.id.dialog_rc_bg_confirm_btn);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.dialog_rc_bg_cancel_btn);
        this.closeButton.setOnClickListener(new BackgroudUpdateDialog$1(this));
        this.confirmButton.setOnClickListener(new BackgroudUpdateDialog$2(this));
    }

    public final void setConfirmListener(View.OnClickListener onClickListener) {
        this.confirmListener = onClickListener;
    }

    public final void setCancelText(String str) {
        // Sets the label directly on the inflated button, so it works before the dialog is shown.
        this.cancelButton.setText(str);
    }

    public final void setConfirmText(String str) {
        this.confirmButton.setText(str);
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // Dismiss does nothing unless the context is an Activity. With any other context the
        // dialog is never dismissed here.
        if (!(this.mContext instanceof Activity)) {
            return;
        }
        super.dismiss();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Attaches the view built in the constructor, along with any texts and listeners already
        // set on it.
        setContentView(this.contentView);
    }

    @Override // android.app.Dialog
    public void show() {
        // Never shown with a non-Activity context, nor while the activity is finishing.
        if (!(this.mContext instanceof Activity) || ((Activity) this.mContext).isFinishing()) {
            return;
        }
        super.show();
    }
}
