/*
 * A progress dialog in XEDialogStyle whose content layout is inflated once, in the constructor.
 * Because the TextView exists from construction, the message can be set before or after the dialog
 * is shown.
 */
package com.meltavex.mini.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class RenrenConceptProgressDialog extends Dialog {
    @SuppressWarnings("unused")
    private Context mContext;
    private View mCustomView;
    private TextView messageView;

    public RenrenConceptProgressDialog(Context context) {
        super(context, R.style.XEDialogStyle);
        // Inflated through the application context rather than the constructor's, with no parent
        // view.
        this.mCustomView = ((LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater")).inflate(R.layout.renren_concept_progress_dialog, null);
        this.messageView = (TextView) this.mCustomView.findViewById(R.id.dialog_message);
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves.
     */
    public final void setDefaultMessage(int i) {
        this.messageView.setText(i);
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view is attached here rather than in the constructor, so it is set when the
        // dialog is first created.
        setContentView(this.mCustomView);
    }

    public final void setMessage(String str) {
        this.messageView.setText(str);
    }
}
