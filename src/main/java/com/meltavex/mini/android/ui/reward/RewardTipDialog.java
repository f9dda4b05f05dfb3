/*
 * Shows a tip dialog with a header, message text and up to two buttons, using the
 * reward_tip_dialog layout. The constructor inflates and wires the views, and onCreate only
 * attaches the root view. Each button dismisses the dialog before calling its stored listener, and
 * show and dismiss act only on an Activity context that is not finishing. Button visibility is set
 * by setNegativeButton, setPositiveButtonVisible and the bit mask in setButtonVisibility.
 */
package com.meltavex.mini.android.ui.reward;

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

public class RewardTipDialog extends Dialog {
    private Context mContext;
    private View mRootView;
    private View mContentView;
    private LayoutInflater mInflater;
    private TextView mMessageView;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private View mHeaderView;
    /**
     * Runs after the positive button dismisses the dialog; when null, the button only dismisses.
     */
    View.OnClickListener mPositiveClickListener;
    View.OnClickListener mNegativeClickListener;
    private static int sDefaultIconResId = 2131231366;
    private View.OnClickListener mDefaultClickListener;
    private int mButtonMask;
    private RewardTipDialog$Binder mBinder;
    private RewardTipDialog$BinderOnClickListener mPositiveBinderListener;
    private RewardTipDialog$BinderOnClickListener mNegativeBinderListener;
    private RewardTipDialog$BinderOnClickListener mNeutralBinderListener;

    public RewardTipDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mInflater = (LayoutInflater) RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews(mInflater);
    }

    private void initViews(LayoutInflater inflater) {
        // Dialog initialization
        mRootView = inflater.inflate(R.layout.reward_tip_dialog, null);
        mHeaderView = mRootView.findViewById(R.id.tipdialog_header);
        mMessageView = (TextView) mRootView.findViewById(R.id.tipdialog_message);
        mContentView = mRootView.findViewById(R.id.tipdialog_content);

        mPositiveButton = (Button) mRootView
                .findViewById(R.id.tipdialog_button_positive);
        mNegativeButton = (Button) mRootView
                .findViewById(R.id.tipdialog_button_negative);
        // add listeners
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            // The dismiss runs first, so the listener sees a dismissed dialog whenever the context
            // is an Activity that is not finishing.
            public void onClick(View v) {
                RewardTipDialog.this.dismiss();
                if (mPositiveClickListener != null) {
                    mPositiveClickListener.onClick(v);
                }
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RewardTipDialog.this.dismiss();
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Private; callers change the negative button through setNegativeButton,
     * setNegativeBinderListener or the mask.
     */
    private void setNegativeButtonVisible(boolean visible) {
        mNegativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the positive binder listener and the binder, and leaves button visibility as it is.
     */
    public final void setBinderListeners(
            RewardTipDialog$BinderOnClickListener positive,
            RewardTipDialog$Binder binder) {
        mPositiveBinderListener = positive;
        mBinder = binder;
    }

    /**
     * Unlike setBinderListeners, this also makes the negative button visible.
     */
    public final void setNegativeBinderListener(RewardTipDialog$BinderOnClickListener positive,
            RewardTipDialog$Binder binder) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeBinderListener = positive;
        mBinder = binder;
    }

    /**
     * Non-empty text replaces the layout label, while null or empty keeps it. The listener is
     * always replaced, even with null, and visibility is not changed.
     */
    public final void setPositiveButton(String message,
            View.OnClickListener listener) {
        if (!TextUtils.isEmpty(message)) {
            mPositiveButton.setText(message);
        }
        mPositiveClickListener = listener;
    }

    /**
     * Also makes the negative button visible, which undoes a mask that hid it.
     */
    public final void setNegativeButton(String message,
            View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            mNegativeButton.setText(message);
        }
        mNegativeClickListener = listener;
    }

    @Override
    public void dismiss() {
        if (mContext instanceof Activity
                && !((Activity) mContext).isFinishing()) {
            super.dismiss();
        }
    }

    public final void setPositiveButtonVisible(boolean visible) {
        mPositiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
    }

    /**
     * Bit 0 (0x1) controls the negative button and bit 8 (0x100) the positive one, and a clear bit
     * hides the button with GONE. Example: 0x101 shows both buttons, 0x100 shows only the positive
     * one, and 0 hides both.
     */
    public final void setButtonVisibility(int mask) {
        // Show each button whose bit is set in the mask
        if ((mask & 0x00000001) == 0x00000001) {
            setNegativeButtonVisible(true);
        } else {
            setNegativeButtonVisible(false);
        }

        if ((mask & 0x00000100) == (1)<<8) {
            setPositiveButtonVisible(true);
        } else {
            setPositiveButtonVisible(false);
        }
    }

    /**
     * Makes the message view visible and sets its text; a null or empty message still makes the
     * view visible.
     */
    public final void setMessage(String message) {
        mMessageView.setVisibility(View.VISIBLE);
        mMessageView.setText(message);
    }

    @Override
    public void show() {
        if (mContext instanceof Activity
                && !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }

}
