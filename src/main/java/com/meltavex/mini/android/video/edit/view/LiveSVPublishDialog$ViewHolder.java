/*
 * Holds the dialog's bound views. onCreate fills every public field with findViewById, so until
 * then the fields are null and setOnClickListener would throw.
 */
package com.meltavex.mini.android.video.edit.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LiveSVPublishDialog$ViewHolder {
    public EditText editTitle;
    private LiveSVPublishDialog dialog;
    public ImageView iconButton0;
    public ImageView iconButton1;
    public ImageView iconButton2;
    public ImageView iconButton3;
    public LinearLayout bottomLayout;
    public ImageView closeButton;
    public LinearLayout hintLayout;
    public TextView publishButton;
    public LinearLayout rootLayout;
    public SurfaceView surfaceView;

    private LiveSVPublishDialog$ViewHolder(LiveSVPublishDialog dialog) {
    }

    /**
     * The byte argument only picks this overload, which delegates to the private constructor.
     */
    LiveSVPublishDialog$ViewHolder(LiveSVPublishDialog dialog,
            byte b) {
        this(dialog);
    }

    /**
     * Registers one listener on eight views; editTitle, bottomLayout and hintLayout get none, so
     * taps on them never reach onClick.
     */
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        this.rootLayout.setOnClickListener(onClickListener);
        this.surfaceView.setOnClickListener(onClickListener);
        this.publishButton.setOnClickListener(onClickListener);
        this.closeButton.setOnClickListener(onClickListener);
        this.iconButton0.setOnClickListener(onClickListener);
        this.iconButton1.setOnClickListener(onClickListener);
        this.iconButton2.setOnClickListener(onClickListener);
        this.iconButton3.setOnClickListener(onClickListener);
    }
}
