/*
 * Two-button dialog shown when leaving a live room. The constructor inflates the layout once and
 * onCreate sets it as the content. The intercept and continue buttons forward their clicks to
 * listener fields, which can be set at any time. show and dismiss act only when the Context is an
 * Activity that is not finishing; with any other Context they do nothing.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class LiveRoomLeaveDialog extends Dialog {
    private LiveRoomLeaveDialog$BinderOnClickListener firstBinderListener;
    private LiveRoomLeaveDialog$BinderOnClickListener secondBinderListener;
    private LiveRoomLeaveDialog$Binder binder;
    View.OnClickListener interceptClickListener;
    View.OnClickListener continueClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private TextView mMessageView;
    private Button interceptButton;
    private Button continueButton;

    public LiveRoomLeaveDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        // The inflater comes from the application context, while the dialog itself uses the given
        // context and theme. Because the view is inflated with a null parent, the root view's
        // layout_ attributes from the XML are not applied.
        this.mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");
        this.contentView = this.mInflater.inflate(R.layout.live_room_leave_dialog, null);
        this.mMessageView = (TextView) this.contentView.findViewById(R.id.content);
        this.interceptButton = (Button) this.contentView.findViewById(R.id.btn_intercept);
        this.continueButton = (Button) this.contentView.findViewById(R.id.btn_continue);
        // The listener fields are read on each click, not captured here, so the setters work
        // whether called before or after construction. A null listener makes the click do nothing,
        // and neither button closes the dialog by itself.
        this.interceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LiveRoomLeaveDialog.this.interceptClickListener != null) {
                    LiveRoomLeaveDialog.this.interceptClickListener.onClick(view);
                }
            }
        });
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LiveRoomLeaveDialog.this.continueClickListener != null) {
                    LiveRoomLeaveDialog.this.continueClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Repeats the constructor's inflation and button wiring with the given inflater, replacing
     * contentView and the view fields. If it ran after onCreate, the new views would not be the
     * ones on screen.
     */
    private void initView(LayoutInflater inflater) {
        this.contentView = inflater.inflate(R.layout.live_room_leave_dialog, null);
        this.mMessageView = (TextView) this.contentView.findViewById(R.id.content);
        this.interceptButton = (Button) this.contentView.findViewById(R.id.btn_intercept);
        this.continueButton = (Button) this.contentView.findViewById(R.id.btn_continue);
        this.interceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LiveRoomLeaveDialog.this.interceptClickListener != null) {
                    LiveRoomLeaveDialog.this.interceptClickListener.onClick(view);
                }
            }
        });
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LiveRoomLeaveDialog.this.continueClickListener != null) {
                    LiveRoomLeaveDialog.this.continueClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Takes the continue text first, then the intercept text. Each button is set only if the
     * layout provided it.
     */
    public final void setButtonTexts(String continueText, String interceptText) {
        if (this.continueButton != null) {
            this.continueButton.setText(continueText);
        }
        if (this.interceptButton != null) {
            this.interceptButton.setText(interceptText);
        }
    }

    /**
     * When the Context is not an Activity, or the Activity is finishing, super.dismiss is not
     * called and the dialog stays as it was.
     */
    public void dismiss() {
        if (this.mContext instanceof Activity && !((Activity) this.mContext).isFinishing()) {
            super.dismiss();
        }
    }

    public final void setContinueClickListener(View.OnClickListener listener) {
        this.continueClickListener = listener;
    }

    public final void setInterceptClickListener(View.OnClickListener listener) {
        this.interceptClickListener = listener;
    }

    // Always aligns the message to the left and vertically centered; the argument is not used.
    public final void alignMessageLeft(int type) {
        if (this.mMessageView != null) {
            this.mMessageView.setGravity(19);
        }
    }

    /**
     * contentView was already built in the constructor, so this only attaches it to the window.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.contentView);
    }

    /**
     * The message view is made visible every time. A null or empty message leaves the view's
     * previous text in place.
     */
    public final void setMessage(String message) {
        this.mMessageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            this.mMessageView.setText(message);
        }
    }

    /**
     * Uses the same guard as dismiss: with a non-Activity Context or a finishing Activity, the
     * dialog is not shown.
     */
    public void show() {
        if (this.mContext instanceof Activity && !((Activity) this.mContext).isFinishing()) {
            super.show();
        }
    }
}
