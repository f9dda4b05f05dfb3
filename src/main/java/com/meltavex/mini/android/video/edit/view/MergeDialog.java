/*
 * Centered confirm-or-cancel dialog with a fixed window size. onCreate inflates the layout, wires
 * both buttons to this dialog and stores a 300 by 165 size converted by Methods.dpToPx. show then
 * copies that size into the window attributes. A click on either button calls the optional
 * listener and then dismisses the dialog.
 */
package com.meltavex.mini.android.video.edit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class MergeDialog
        extends Dialog
        implements View.OnClickListener {
    /**
     * Optional. With none set, both buttons only dismiss the dialog.
     */
    private MergeDialog$OnChooseListener chooseListener;
    private int mHeight;
    private int mWidth;
    /**
     * Created when the dialog is constructed but empty until initViews fills in the buttons.
     */
    private MergeDialog$ViewHolder viewHolder = new MergeDialog$ViewHolder(this);

    public MergeDialog(Context context) {
        super(context, R.style.pop_window_anim_style);
    }

    private MergeDialog(Context context, int theme) {
        super(context, theme);
    }

    private MergeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = 17;
        params.width = this.mWidth;
        params.height = this.mHeight;
        window.setAttributes(params);
    }

    private void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    private void initViews() {
        this.viewHolder.confirmButton = ((TextView) findViewById(R.id.tv_confirm));
        this.viewHolder.cancelButton = ((TextView) findViewById(R.id.tv_cancel));
        this.viewHolder.confirmButton.setOnClickListener(this);
        this.viewHolder.cancelButton.setOnClickListener(this);
    }

    public final void setOnChooseListener(MergeDialog$OnChooseListener listener) {
        this.chooseListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored. Both buttons call the listener before dismissing,
        // so the listener runs while the dialog is still showing.
        switch (view.getId()) {
            default:
                return;
            case R.id.tv_cancel:
                if (this.chooseListener != null) {
                    this.chooseListener.onCancel();
                }
                dismiss();
                return;
            case R.id.tv_confirm:
                if (this.chooseListener != null) {
                    this.chooseListener.onConfirm();
                }
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_merge_video_layout);
        initViews();
        // The size is only stored here. show applies it to the window.
        int w = Methods.dpToPx(300);
        int h = Methods.dpToPx(165);
        setSize(w, h);
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so mWidth and mHeight are already set when
        // they are copied into the window attributes below.
        super.show();
        Window window = getWindow();
        // Zero decor padding lets the window's width and height be the content's size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = this.mWidth;
        params.height = this.mHeight;
        window.setAttributes(params);
    }
}
