/*
 * Builder that keeps a Context and creates a LiveRoomLeaveDialog with the LiveRoomLeaveDialog
 * style. create() passes only the Context and that style to the dialog. Message, button texts and
 * click listeners are therefore set on the returned dialog through its own setters.
 */
package com.meltavex.mini.android.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.meltavex.mini.android.R;

public class LiveRoomLeaveDialog$Builder {
    private LiveRoomLeaveDialog$BinderOnClickListener firstBinderListener;
    private LiveRoomLeaveDialog$BinderOnClickListener secondBinderListener;
    private String mMessageString;
    private String mNegativeBtnTextString;
    private View.OnClickListener mNegativeClickListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private String mPositiveBtnTextString;
    private View.OnClickListener mPositiveClickListener;
    private Context mContext;

    public LiveRoomLeaveDialog$Builder(Context context) {
        this.mContext = context;
    }

    /**
     * Returns a new dialog with the LiveRoomLeaveDialog style, the same as create().
     */
    private LiveRoomLeaveDialog createDialogWithStyle(int themeResId) {
        return new LiveRoomLeaveDialog(this.mContext, R.style.LiveRoomLeaveDialog);
    }

    /**
     * Nothing is cached, so each call builds a new dialog and two calls give two separate dialogs.
     */
    @SuppressLint({"Override"})
    public final LiveRoomLeaveDialog create() {
        return new LiveRoomLeaveDialog(this.mContext, R.style.LiveRoomLeaveDialog);
    }
}
